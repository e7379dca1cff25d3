/*
 * Binds a fixed list of FrequencyBean items to RecyclerView rows. Row 0 gets its own look: the
 * star and hand label are shown and minutes and frequency are hidden. Every other row shows
 * minutes and frequency. The adapter holds one selected index; setSelectPosition stores it and
 * rebinds every row, so only the matching row's minutes, frequency and flag views are marked
 * selected. Row clicks are passed with their position to the listener set through
 * setItemClickListener.
 */
package tk.galnorix.dev.watch.func

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tk.galnorix.dev.bean.FrequencyBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.watch.R

/**
 * 定位频率列表适配器
 * */
class LocateFrequencyAdapter(
    private val context: Context,
    private val list: List<FrequencyBean>
) :
    RecyclerView.Adapter<LocateFrequencyAdapter.FrequencyHolder>() {
    private var itemClickListener: IViewClickListener? = null //条目点击事件
    /**
     * -1 means nothing is selected, because adapter positions start at 0 and no row can match
     * until setSelectPosition is called.
     */
    private var selectPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrequencyHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_locate_frequency, parent, false)
        return FrequencyHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FrequencyHolder, position: Int) {
        val bean = list[position]
        // Both branches set all four visibilities because holders are recycled, and a holder that
        // last showed row 0 would otherwise keep its star and hidden minutes.
        if (position == 0) {
            holder.ivStar.visibility = View.VISIBLE
            holder.tvHand.visibility = View.VISIBLE
            holder.tvMinutes.visibility = View.GONE
            holder.tvFrequency.visibility = View.GONE
        } else {
            holder.ivStar.visibility = View.GONE
            holder.tvHand.visibility = View.GONE
            holder.tvMinutes.visibility = View.VISIBLE
            holder.tvFrequency.visibility = View.VISIBLE
        }
        // The else branch clears selection on recycled holders, so only one row ever shows the
        // selected state.
        if (selectPosition == position) {
            holder.tvMinutes.isSelected = true
            holder.tvFrequency.isSelected = true
            holder.ivFlag.isSelected = true
        } else {
            holder.tvMinutes.isSelected = false
            holder.tvFrequency.isSelected = false
            holder.ivFlag.isSelected = false
        }
        // Minutes text is set on row 0 too, even though that view is hidden there.
        holder.tvMinutes.text = bean.minute.toString()
        holder.tvHour.text = context.getString(R.string.durable_time, bean.hour)
        // The lambda keeps the position from bind time. The listener is read when the click
        // happens, so one set after binding still receives clicks, and a click with no listener
        // does nothing.
        holder.itemView.setOnClickListener { view ->
            itemClickListener?.let {
                it.click(view, position)
            }
        }
    }

    /**
     * 设置选中的位置
     * */
    fun setSelectPosition(position: Int) {
        this.selectPosition = position
        // A full refresh also rebinds the previously selected row, which clears its selected
        // state.
        notifyDataSetChanged()
    }

    /**
     * 设置条目点击事件
     * */
    fun setItemClickListener(listener: IViewClickListener) {
        this.itemClickListener = listener
    }

    /**
     * 列表视图
     * */
    inner class FrequencyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivStar: ImageView = itemView.findViewById(R.id.iv_star)
        val tvHand: TextView  = itemView.findViewById(R.id.tv_hand)
        val tvMinutes: TextView = itemView.findViewById(R.id.tv_minutes)
        val tvFrequency: TextView =  itemView.findViewById(R.id.tv_frequency)
        val tvHour: TextView = itemView.findViewById(R.id.tv_hour)
        val ivFlag: ImageView = itemView.findViewById(R.id.iv_select_flag)
    }
}
