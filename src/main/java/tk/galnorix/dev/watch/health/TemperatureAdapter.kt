/*
 * Shows temperature history in a RecyclerView, with a header at position 0 and one row per entry
 * of recordList after it. The header holds a bar chart of barList, with x labels taken from xList,
 * plus text built from maxValue, day and newTempeValue. setDay and setNewTempeValue rebind the
 * header through notifyItemChanged(0), but setMaxValue does not, so its value appears only on the
 * next header bind. firstAnimate limits the chart's Y animation to the first header bind, and taps
 * on the date area go to the listener given to setSelectDateListener.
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

import tk.galnorix.dev.bean.TemperatureRecordBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

/**
 *
 * @function: 体温
 */
class TemperatureAdapter(
    private val context: Context,
    private val recordList: List<TemperatureRecordBean>,
    private val barList: List<BarEntry>,
    private val xList: List<String>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Sets the chart's left-axis top and the header labels; the middle label is half, truncated,
     * so 37.5 shows "37.5 ℃" and "18 ℃".
     */
    private var maxValue = 0f
    /**
     * Flips to true on the first header bind, so later rebinds from setDay or setNewTempeValue do
     * not replay the animation.
     */
    private var firstAnimate = false
    private var selectDateListener: IViewClickListener? = null
    private var day = ""
    /**
     * Shown as given in the header; it stays "0" until setNewTempeValue is called.
     */
    private var newTempeValue = "0"

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        // getItemViewType returns 1 for position 0 only, so every other position inflates the
        // record layout.
        if (viewType == 1) {
            val inflater = LayoutInflater.from(context)
                .inflate(R.layout.item_temperature_view, parent, false)
            viewHolder = TopHolder(inflater)
        } else {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.item_boxy_record, parent, false)
            viewHolder = RecordHolder(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        // Adds one row for the header, so the chart still shows when recordList is empty.
        return recordList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopHolder) {
            // Only ArrayIndexOutOfBoundsException is caught here; other exceptions from chart
            // setup propagate.
            try {
                holder.tvMaxValue.text =
                    maxValue.toString() + " ℃"
                holder.tvMiddleValue.text =
                    (maxValue / 2).toInt().toString() + " ℃"
                // The data set is rebuilt from barList on every header bind, with an empty label.
                val dataSet = BarDataSet(barList, "")
                val data = BarData(dataSet)
                holder.chat.data = data
                holder.chat.description.isEnabled = false
                dataSet.color = Color.parseColor("#1AB556")
                dataSet.isHighlightEnabled = false
                data.barWidth = 0.35f
                // DefaultAxisValueFormatter(2) prints each bar value with two decimal digits.
                dataSet.valueFormatter = DefaultAxisValueFormatter(2)
                dataSet.valueTextSize = 8f
                dataSet.setValueTextColor(Color.parseColor("#7F15161E"))
                val xAxis = holder.chat.xAxis
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.textColor = Color.parseColor("#7F15161E")
                xAxis.textSize = 12f
                xAxis.yOffset = 2f
                // IndexAxisValueFormatter maps each x index to the string at that index in xList.
                xAxis.valueFormatter = IndexAxisValueFormatter(xList)
                val leftAxis = holder.chat.axisLeft
                leftAxis.setDrawGridLines(false)
                // The axis runs from 0 to maxValue, so bar heights are drawn against the value
                // given to setMaxValue.
                leftAxis.axisMaximum = maxValue
                leftAxis.axisMinimum = 0f
                holder.chat.axisRight.isEnabled = false
                holder.chat.axisLeft.isEnabled = false
                // Returning true consumes every touch event, which turns off the chart's own
                // gestures.
                holder.chat.setOnTouchListener { _, _ -> true }
                if (!firstAnimate) {
                    firstAnimate = true
                    holder.chat.animateY(1000)
                }
                holder.chat.notifyDataSetChanged()
                holder.chat.invalidate()
                // Today's value is taken from the seventh bar (index 6), and only when at least
                // seven bars exist.
                if (barList.size > 6) {
                    holder.tvTodayTempe.text = barList.get(6).y.toString()
                }
                holder.tvNewTempe.text = newTempeValue
                holder.tvDate.text = day;
                holder.rlDate.setOnClickListener {
                    // The position captured here is that of the header, which is 0.
                    selectDateListener?.click(it, position)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }

        } else if (holder is RecordHolder) {
            try {
                // Subtracts one because the header takes position 0, so position 3 reads
                // recordList[2].
                val bean = recordList.get(position - 1)
                holder.tvDesc.text = context.getString(R.string.temperature)
                holder.tvData.text = "${bean.temperature} ℃"
                holder.tvTime.text = NormalUtil.parseNormalTime(bean.createTime)
                // Text, color and background are all set in both branches, so a recycled holder
                // keeps nothing from its earlier row.
                if (bean.isIsTemperatureAbnormal) {
                    holder.tvState.text = context.getString(R.string.health_text21)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_ff4264))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_exception)
                } else {
                    holder.tvState.text = context.getString(R.string.health_text22)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_normal)
                }
                holder.ivIcon.setImageResource(R.mipmap.ic_tempe_his)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    public fun setSelectDateListener(selectDateListener: IViewClickListener) {
        this.selectDateListener = selectDateListener
    }

    public fun setDay(day: String) {
        this.day = day
        // Only the header is rebound; record rows do not depend on day.
        notifyItemChanged(0)
    }

    public fun setNewTempeValue(newTempeValue: String) {
        this.newTempeValue = newTempeValue
        notifyItemChanged(0)
    }

    /**
     * The views are looked up once per inflated header and reused on each rebind.
     */
    inner class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chat = itemView.findViewById<BarChart>(R.id.boxy_chat)
        val tvMaxValue = itemView.findViewById<TextView>(R.id.tv_max_value)
        val tvMiddleValue = itemView.findViewById<TextView>(R.id.tv_middle_value)
        val rlDate = itemView.findViewById<RelativeLayout>(R.id.rl_date)
        val tvDate = itemView.findViewById<TextView>(R.id.tv_date)
        val tvTodayTempe = itemView.findViewById<TextView>(R.id.tv_tempe)
        val tvNewTempe = itemView.findViewById<TextView>(R.id.tv_new_tempe)
    }

    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime = itemView.findViewById<TextView>(R.id.tv_time)
        val tvDesc = itemView.findViewById<TextView>(R.id.tv_desc)
        val tvData = itemView.findViewById<TextView>(R.id.tv_data)
        val tvState = itemView.findViewById<TextView>(R.id.tv_state)
        val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
    }

    /**
     * Does not notify the adapter, so call it before the header is first bound or refresh
     * afterwards.
     */
    public fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
    }

    /**
     * Type 1 marks the header and type 2 marks a record row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 1
        } else {
            return 2
        }
    }
}
