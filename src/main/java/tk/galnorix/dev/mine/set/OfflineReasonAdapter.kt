/*
 * Binds each ReasonBean from a fixed list to an item_offline_reason row, putting its title and
 * description into two TextViews. The holder looks up its views once, so binding only sets text.
 */
package tk.galnorix.dev.mine.set

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tk.galnorix.dev.bean.ReasonBean
import tk.galnorix.watch.R

/**
 * 离线原因
 */
class OfflineReasonAdapter(private val context: Context, private val list:List<ReasonBean>) :RecyclerView.Adapter<OfflineReasonAdapter.OffReasonHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffReasonHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_offline_reason, parent, false)
        return OffReasonHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: OffReasonHolder, position: Int) {
        // position ranges from 0 until list.size, the count that getItemCount reports.
        val reasonBean = list[position]
        holder.tvTitle.text = reasonBean.title
        holder.tvDesc.text = reasonBean.desc
    }

    inner class OffReasonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val line: View = itemView.findViewById(R.id.view_line)
    }
}
