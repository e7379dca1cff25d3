/*
 * Supplies a RecyclerView with one item_language_set row for each PeriodBean in the list it is
 * given, and passes row clicks to an optional listener. Each holder looks up its two views once,
 * when its row is inflated. Binding a row only attaches the click handler.
 */
package tk.galnorix.dev.watch.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tk.galnorix.dev.bean.PeriodBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

class LanguageSetAdapter(private val context: Context, private val list: MutableList<PeriodBean>) :
    RecyclerView.Adapter<LanguageSetAdapter.PeriodHolder>() {
    /**
     * Stays null until setItemClickListener is called, so taps before that are ignored.
     */
    private var itemClickListener: IViewClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_language_set, parent, false)
        return PeriodHolder(view)
    }

    /**
     * Reads the caller's list directly, because the adapter keeps a reference to that list instead
     * of a copy.
     */
    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: PeriodHolder, position: Int) {
        val bean = list[position]
        // The lambda captures the position at bind time, so a click reports the index the row was
        // last bound with.
        holder.itemView.setOnClickListener {
            itemClickListener?.click(it, position)
        }
    }

    fun setItemClickListener(listener: IViewClickListener) {
        itemClickListener = listener
    }


    inner class PeriodHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPeriod: TextView = itemView.findViewById(R.id.tv_period)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }
}
