/*
 * Shows a list of RopeBean records as item_rope_detail rows, with title, update time, count and a
 * duration split into minutes and seconds. The list is handed in at construction and read by
 * position on each bind. The holder looks up its five TextViews once, and onBindViewHolder only
 * writes text into them. The count text of the first three rows gets a colour that depends on its
 * position.
 */
package tk.galnorix.dev.watch.rope

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tk.galnorix.dev.bean.RopeBean
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

class RopeDetailAdapter : RecyclerView.Adapter<RopeDetailAdapter.RopeHolder>{
    var list:List<RopeBean>
    private val context:Activity
    constructor(context:Activity,list:List<RopeBean>){
        this.context = context
        this.list = list
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RopeHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_rope_detail, parent,false)
        return RopeHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RopeHolder, position: Int) {
        val bean = list[position]
        holder.tvTitle.text = bean.title
        // The update time is shown as the rope_text11 string followed directly by the result of
        // NormalUtil.parseStandardTime, with no separator added here.
        holder.tvUpdateTime.text = context.getString(R.string.rope_text11) + NormalUtil.parseStandardTime(bean.actualDateTime)
        holder.tvCount.text = bean.actualNum
        // An empty actualSecond counts as 0 seconds. Any other value goes through toInt, which
        // throws NumberFormatException if the text is not an integer. For example, "125" gives
        // total 125, so the row shows 2 minutes and 5 seconds.
        val total = if (NormalUtil.isEmpty(bean.actualSecond)) 0 else bean.actualSecond.toInt()
        val minute = total / 60
        val second = total % 60
        holder.tvMinute.text = "$minute"
        holder.tvSecond.text = "$second"
        // Only positions 0, 1 and 2 get a setTextColor call here. Rows from position 3 on get no
        // colour change in this method.
        when(position){
            0->{
                holder.tvCount.setTextColor(context.resources.getColor(R.color.clr_8149ff))
            }
            1->{
                holder.tvCount.setTextColor(context.resources.getColor(R.color.clr_ff7300))
            }
            2->{
                holder.tvCount.setTextColor(context.resources.getColor(R.color.clr_2b87ff))
            }
        }
    }
    inner class RopeHolder : RecyclerView.ViewHolder {
        val tvTitle: TextView
        val tvCount: TextView
        val tvUpdateTime: TextView
        val tvMinute: TextView
        val tvSecond: TextView
        constructor(itemView: View) : super(itemView) {
            tvTitle = itemView.findViewById<View>(R.id.tv_rope_title) as TextView
            tvUpdateTime = itemView.findViewById(R.id.tv_update_time)
            tvCount = itemView.findViewById(R.id.tv_count)
            tvMinute = itemView.findViewById(R.id.tv_minute)
            tvSecond = itemView.findViewById(R.id.tv_second)
        }
    }
}
