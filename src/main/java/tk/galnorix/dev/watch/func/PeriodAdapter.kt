/*
 * Shows a list of PeriodBean week entries, one text per row. The row background reflects each
 * bean's isSelect flag at bind time. Clicks are passed with the row position to the listener set
 * through setItemClickListener. The adapter never changes isSelect itself, so a toggle only
 * appears after the caller updates the bean and notifies the adapter.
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

/**
 * 星期选择
* */
class PeriodAdapter(private var context: Context, private var list: List<PeriodBean>)
    : RecyclerView.Adapter<PeriodAdapter.PeriodHolder>() {
    private var itemClickListener: IViewClickListener? = null //条目点击事件

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_period, parent, false)
        return PeriodHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: PeriodHolder, position: Int) {
        val bean = list[position]
        holder.tvPeriod.text = bean.week
        // Both backgrounds are set explicitly so a recycled holder never keeps the previous row's
        // selected look.
        if (bean.isSelect) {
            holder.rlItem.setBackgroundResource(R.drawable.sl_corner_6dp)
        } else {
            holder.rlItem.setBackgroundResource(R.drawable.white_corner_6dp)
        }
        // Only the position is forwarded. The background stays unchanged until the row is bound
        // again.
        holder.itemView.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.click(it, position)
            }
        }
    }

    /**
     * 设置条目点击事件
     * */
    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    inner class PeriodHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvPeriod: TextView = itemView.findViewById(R.id.tv_period)
        val rlItem: RelativeLayout = itemView.findViewById(R.id.rl_item)
    }
}
