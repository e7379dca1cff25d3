/*
 * Adapter for a RecyclerView that shows a blood-oxygen bar chart header at position 0, followed by
 * one row per record. The header is built from barList, xList, maxValue, day and newOxy. Record
 * rows read recordList shifted by one place to make room for the header. setDay and setNewOxy
 * store their value and rebind only the header. setMaxValue stores its value without refreshing,
 * so it takes effect at the next header bind. A tap on the header's date area is passed to the
 * listener set through setSelectDateListener.
 */
package tk.galnorix.dev.watch.health

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import tk.galnorix.dev.bean.HealthBloodBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

class BloodOxyAdapter(
    private val context: Context,
    private val recordList: List<HealthBloodBean>,
    private val barList: List<BarEntry>,
    private val xList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Makes the chart animate only on the first header bind of this adapter; later rebinds, such
     * as those from setDay, draw without animation.
     */
    private var firstAnimate: Boolean = false
    /**
     * Sets the top of the y axis and the header labels; until setMaxValue is called it stays 0f,
     * so the axis spans 0 to 0.
     */
    private var maxValue: Float = 0f
    private var selectDateListener: IViewClickListener? = null
    private var day: String = ""
    private var newOxy: String = "0"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // View type 1 is returned by getItemViewType only for position 0, the header.
        if (viewType == 1) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_boxy_view, parent, false)
            holder = TopHolder(view)
        } else {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_boxy_record, parent, false)
            holder = RecordHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Adds one slot for the header, so an empty recordList still yields a single item.
        return recordList.size + 1
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        if (holder is TopHolder) {
            try {
                holder.tvMaxValue.text = "$maxValue"
                // The middle label is half the maximum, truncated; for example, maxValue 97.5f
                // shows "97.5" on top and "48" in the middle.
                holder.tvMiddleValue.text = "${(maxValue / 2).toInt()}"
                val set = BarDataSet(barList, "")
                val data = BarData(set)
                holder.chat.data = data
                holder.chat.description.isEnabled = false
                // The set is styled after it is attached to the chart, so the notifyDataSetChanged
                // and invalidate calls below are what redraw the chart with these settings.
                set.color = Color.parseColor("#FF4264")
                set.isHighlightEnabled = true
                data.barWidth = 0.35f
                // Shows each bar's value with one decimal digit.
                set.valueFormatter = DefaultAxisValueFormatter(1)
                set.valueTextSize = 8f
                set.valueTextColor = Color.parseColor("#7F15161E")
                val xAxis = holder.chat.xAxis
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.textColor = Color.parseColor("#7F15161E")
                xAxis.textSize = 12f
                xAxis.yOffset = 2f
                // Uses each entry's x value as an index into xList to get its axis label.
                xAxis.valueFormatter = IndexAxisValueFormatter(xList)
                val leftAxis = holder.chat.axisLeft
                leftAxis.setDrawGridLines(false)
                // Bars above maxValue go past the top of the axis, because the maximum is fixed
                // here rather than computed from the data.
                leftAxis.axisMaximum = maxValue // 设置y轴最大值
                leftAxis.axisMinimum = 0f // 设置y轴最小值
                holder.chat.axisRight.isEnabled = false // 不显示右侧Y轴
                holder.chat.axisLeft.isEnabled = false // 不显示左侧Y轴
                // 点击图表的弹框,不处理
                holder.chat.setOnTouchListener { v, event -> true }
                if (!firstAnimate) {
                    firstAnimate = true
                    holder.chat.animateY(1000)
                }
                holder.chat.notifyDataSetChanged()
                holder.chat.invalidate()
                // Shows the y value of the seventh bar only when at least seven entries exist;
                // otherwise the view keeps its earlier text.
                if (barList.size > 6) {
                    holder.tvOxy.text = "${barList[6].y}"
                }
                holder.tvNewOxy.text = newOxy
                holder.tvDate.text = day
                // For the header, the captured position is always 0.
                holder.rlDate.setOnClickListener { v ->
                    if (null != selectDateListener)
                        selectDateListener?.click(v, position)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else if (holder is RecordHolder) {
            try {
                // Subtracts one because the header occupies slot 0; for example, adapter position
                // 1 shows recordList[0].
                val bean: HealthBloodBean = recordList[position-1]
                holder.tvDesc.text = context.getString(R.string.blood_ox)
                holder.tvData.text = """${bean.boxy}%"""
                holder.tvTime.text = NormalUtil.parseNormalTime(bean.createTime)
                // The abnormal flag picks red text on the exception background; otherwise green
                // text on the normal background is used.
                if (bean.isIsBoxyAbnormal) {
                    holder.tvState.text = context.getString(R.string.health_text29)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_ff4264))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_exception)
                } else {
                    holder.tvState.text = context.getString(R.string.health_text30)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_normal)
                }
                holder.ivIcon.setImageResource(R.mipmap.ic_o2)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun setSelectDateListener(listener: IViewClickListener) {
        this.selectDateListener = listener
    }

    fun setDay(d: String) {
        this.day = d
        // Rebinds only the header, which reruns the whole chart setup with the new date.
        notifyItemChanged(0)
    }

    fun setNewOxy(value: String) {
        this.newOxy = value
        notifyItemChanged(0)
    }

    fun setMaxValue(max: Float) {
        // Calls no notify, so the new maximum shows only after the header is next rebound, for
        // example by setDay or setNewOxy.
        this.maxValue = max
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 maps to the header type 1, and every other position maps to the record type
        // 2.
        return if (position == 0) {
            1
        } else {
            2
        }
    }

    /**
     * Looks up the header's chart and text views once, when the holder is created.
     */
    inner class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chat: BarChart = itemView.findViewById(R.id.boxy_chat) as BarChart
        val tvMaxValue: TextView = itemView.findViewById(R.id.tv_max_value) as TextView
        val tvMiddleValue: TextView = itemView.findViewById(R.id.tv_middle_value) as TextView
        val rlDate: RelativeLayout = itemView.findViewById(R.id.rl_date) as RelativeLayout
        val tvDate: TextView = itemView.findViewById(R.id.tv_date) as TextView
        val tvOxy: TextView = itemView.findViewById(R.id.tv_oxy) as TextView
        val tvNewOxy: TextView = itemView.findViewById(R.id.tv_new_oxy) as TextView

    }

    /**
     * Looks up a record row's views once, when the holder is created.
     */
    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tv_time) as TextView
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc) as TextView
        val tvData: TextView = itemView.findViewById(R.id.tv_data) as TextView
        val tvState: TextView = itemView.findViewById(R.id.tv_state) as TextView
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon) as ImageView
    }
}
