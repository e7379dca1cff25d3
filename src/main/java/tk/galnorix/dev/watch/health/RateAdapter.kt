/*
 * Shows heart-rate data in a RecyclerView: position 0 is a header with a bar chart and summary
 * text, and each later position is one row from recordList. The chart data (barList, xList) and
 * the records are fixed when the adapter is built. The header also reads maxValue, day and
 * newRate, which the setters change. setDay and setNewRate rebind only the header, while
 * setMaxValue just stores its value. Record rows are shifted by one, so adapter position n shows
 * recordList[n - 1].
 */
package tk.galnorix.dev.watch.health

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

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

/**
 * 心率表适配器
 */
class RateAdapter(
    private val context: Context,
    private val recordList: List<HealthBloodBean>,
    private val barList: List<BarEntry>,
    private val xList: List<String>
) :
    RecyclerView.Adapter<ViewHolder>() {
    /**
     * 记录状态  1：图表   2：记录
     */
    private val CHAT_STATE = 1
    /**
     * Every position except 0 gets this type and shows one record row.
     */
    private val RECORD_STATE = 2

    /**
     * 动画是否已经加载
     */
    private var firstAnimate = false

    /**
     * 最大数值
     */
    private var maxValue: Float = 0f
    /**
     * Stays null until setSelectDateListener is called, and header clicks are then ignored.
     */
    private var selectDateListener: IViewClickListener? = null
    private var day = ""
    private var newRate = "0"

    /**
     * 设置日期选中事件
     * @param listener IViewClickListener
     */
    fun setSelectDateListener(listener: IViewClickListener) {
        this.selectDateListener = listener
    }

    /**
     * 设置日期
     * @param d String
     */
    fun setDay(d: String) {
        day = d
        // Rebinds only the header, so record rows are not redrawn.
        notifyItemChanged(0)
    }

    /**
     * 设置最近一次查询数据
     */
    fun setNewRate(value: String) {
        newRate = value
        notifyItemChanged(0)
    }

    /**
     * 设置最大数值
     * @param max Float
     */
    fun setMaxValue(max: Float) {
        // This does not notify the adapter. The new maximum appears the next time the header is
        // bound, for example after setDay, setNewRate or a full refresh.
        maxValue = max
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder: ViewHolder
        // viewType comes from getItemViewType, so only position 0 inflates the chart layout.
        holder = if (viewType == CHAT_STATE) {
            val chatView = LayoutInflater.from(context).inflate(R.layout.item_rate_view, parent, false)
            TopHolder(chatView)
        } else {
            val chatView = LayoutInflater.from(context).inflate(R.layout.item_boxy_record, parent, false)
            RecordHolder(chatView)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The extra item is the header. An empty recordList still gives a count of 1, showing only
        // the chart.
        return recordList.size + 1
    }

    /**
     * 设置item项目
     * @param holder ViewHolder holder
     * @param position Int 位置
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is TopHolder -> {
                // Only ArrayIndexOutOfBoundsException is caught here. If one is thrown partway
                // through, the views after that step keep their old content, and any other
                // exception reaches the caller.
                try {
                    // This prints the raw Float, so a maximum of 150f shows as "150.0".
                    holder.tvMaxValue.text = maxValue.toString()
                    // Halves the maximum and then truncates it, so 151f becomes 75.5f and shows as
                    // "75".
                    holder.tvMiddleValue.text = (maxValue / 2).toInt().toString()
                    // A new data set is built from barList on every header bind, with an empty
                    // label.
                    val barDataSet = BarDataSet(barList, "")
                    val barData = BarData(barDataSet)
                    holder.chat.data = barData
                    holder.chat.description.isEnabled = false
                    barDataSet.color = Color.parseColor("#FF4264")
                    barDataSet.isHighlightEnabled = false
                    barData.barWidth = 0.35f
                    // Formats the value printed above each bar with one decimal digit.
                    barDataSet.valueFormatter = DefaultAxisValueFormatter(1)
                    barDataSet.valueTextSize = 8f
                    barDataSet.valueTextColor = Color.parseColor("#7F15161E")
                    val xAxis = holder.chat.xAxis
                    xAxis.setDrawGridLines(false)
                    xAxis.position = XAxis.XAxisPosition.BOTTOM
                    xAxis.textColor = Color.parseColor("#7F15161E")
                    xAxis.textSize = 12f
                    xAxis.yOffset = 2f
                    // Each bar's x value is used as an index into xList to pick its label.
                    xAxis.valueFormatter = IndexAxisValueFormatter(xList)
                    val yAxis = holder.chat.axisLeft
                    yAxis.setDrawGridLines(false)
                    // The y axis is fixed from 0 to maxValue, which also places the top and middle
                    // labels on the chart's scale.
                    yAxis.axisMaximum = maxValue
                    yAxis.axisMinimum = 0f
                    holder.chat.axisRight.isEnabled = false
                    holder.chat.axisLeft.isEnabled = false
                    // Returning true consumes every touch, so the chart cannot be dragged, zoomed
                    // or highlighted.
                    holder.chat.setOnTouchListener { _, _ -> true }
                    // The rise animation runs only on the first header bind. Later rebinds from
                    // setDay or setNewRate draw without it.
                    if (!firstAnimate) {
                        firstAnimate = true
                        holder.chat.animateY(1000)
                    }
                    holder.chat.notifyDataSetChanged()
                    holder.chat.invalidate()
                    // Uses the seventh entry (index 6) as today's rate. With fewer than seven
                    // entries, the text is left unchanged.
                    if (barList.size > 6) {
                        holder.tvTodayRate.text = barList[6].y.toString()
                    }
                    holder.tvNewRate.text = newRate
                    holder.tvDate.text = day
                    // This branch only runs for position 0, so the listener always receives 0 as
                    // its position.
                    holder.rlDate.setOnClickListener { v ->
                        selectDateListener?.click(v, position)
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                    e.printStackTrace()
                }

            }
            is RecordHolder -> {
                // Any exception while binding a row is printed and swallowed, which can leave the
                // row partly filled.
                try {
                    // Subtracts one because the header takes position 0. For example, position 1
                    // shows recordList[0].
                    val recordBean = recordList[position - 1]
                    holder.tvDesc.text = context.getString(R.string.heart_rate)
                    holder.tvData.text = "${recordBean.hrate} ${context.getString(R.string.health_text32)}"
                    holder.tvTime.text = NormalUtil.parseNormalTime(recordBean.createTime)
                    // The abnormal flag selects the exception text, color and background.
                    // Otherwise the row gets the normal set.
                    if (recordBean.isIsHrateAbnormal) {
                        holder.tvState.text = context.getString(R.string.health_text34)
                        holder.tvState.setTextColor(context.resources.getColor(R.color.clr_ff4264))
                        holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_exception)
                    } else {
                        holder.tvState.text = context.getString(R.string.health_text35)
                        holder.tvState.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                        holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_normal)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Holds the views of the header layout that onBindViewHolder fills with the chart, scale
     * labels, rates and date.
     */
    inner class TopHolder(itemView: View) : ViewHolder(itemView) {
        val chat: BarChart = itemView.findViewById(R.id.boxy_chat)
        val tvMaxValue: TextView = itemView.findViewById(R.id.tv_max_value)
        val tvMiddleValue: TextView = itemView.findViewById(R.id.tv_middle_value)
        val rlDate: RelativeLayout = itemView.findViewById(R.id.rl_date)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvTodayRate: TextView = itemView.findViewById(R.id.tv_rate)
        val tvNewRate: TextView = itemView.findViewById(R.id.tv_new_rate)
    }

    /**
     * Holds the views of one record row.
     */
    inner class RecordHolder(itemView: View) : ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvData: TextView = itemView.findViewById(R.id.tv_data)
        val tvState: TextView = itemView.findViewById(R.id.tv_state)
    }

    override fun getItemViewType(position: Int): Int {
        // Only the first position is the chart header.
        return if (position == 0) CHAT_STATE else RECORD_STATE
    }
}
