/*
 * Shows blood pressure data in a RecyclerView: a line-chart header at position 0, followed by one
 * row per HealthBloodBean record. The header plots highList and lowList as two curves, labels the
 * x axis from xList, and fills its text fields from state stored by the setters. setDay and
 * setNewLowPress rebind the header through notifyItemChanged(0), but setMaxValue and
 * setNewHighPress only store their value, so call them before one of the rebinding setters. Taps
 * on the header's date area go to the registered IViewClickListener.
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

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter

import tk.galnorix.dev.bean.HealthBloodBean
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.watch.R

/**
 * The Entry lists give the chart's points directly; xList supplies one label per x index through
 * IndexAxisValueFormatter.
 */
class BloodPressAdapter(
    private var context: Context, private var recordList: List<HealthBloodBean>,
    private var highList: List<Entry>, private var lowList: List<Entry>, private var xList: List<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set on the header's first bind, so the entry animation plays only once and later rebinds
     * redraw without animating.
     */
    private var firstAnimate = false
    /**
     * Sets both the left axis top and the two scale labels; it stays 0 until setMaxValue is
     * called.
     */
    private var maxValue = 0F
    private var selectDateListener: IViewClickListener? = null
    /**
     * These three strings are copied into the header on each bind; the "0" defaults show until the
     * setters run.
     */
    private var day = ""
    private var newHighPress = "0"
    private var newLowPress = "0"

    /**
     * Type 1 from getItemViewType inflates the chart header; every other type inflates a record
     * row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = if (viewType == 1) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.item_blood_press_view, parent, false)
            TopHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.item_boxy_record, parent, false)
            RecordHolder(view)
        }
        return holder
    }

    // One chart header plus one row per record
    override fun getItemCount(): Int {
        return recordList.size + 1
    }

    /**
     * The header rebuilds both LineDataSets on every bind, so replacing the list fields and
     * rebinding position 0 is enough to refresh the chart.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopHolder) {
            try {
                // With maxValue 180F the top label reads "180.0" and the middle label reads "90",
                // because the half is truncated to Int before formatting.
                holder.tvMaxValue.text = maxValue.toString()
                holder.tvMiddleValue.text = (maxValue.div(2)).toInt().toString()
                val set = LineDataSet(highList, "")
                val set1 = LineDataSet(lowList, "")
                // The high set is added first and the low set second; the styling below depends on
                // that pairing of set and set1.
                val data = LineData(set, set1)
                holder.chat.data = data
                holder.chat.description.isEnabled = false
                set.apply {
                    color = Color.parseColor("#FF4264")
                    circleRadius = 3.5F
                    lineWidth = 3f
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                }
                set1.apply {
                    color = Color.parseColor("#09B406")
                    circleRadius = 3.5F
                    lineWidth = 3f
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                }
                set.apply {
                    // DefaultAxisValueFormatter(1) prints each point's value with one decimal
                    // place.
                    setValueFormatter(DefaultAxisValueFormatter(1))
                    this.valueTextSize = 8F
                    this.valueTextColor = Color.parseColor("#7F15161E")
                }
                set1.apply {
                    setValueFormatter(DefaultAxisValueFormatter(1))
                    this.valueTextSize = 8F
                    this.valueTextColor = Color.parseColor("#7F15161E")
                }
                val xAxis = holder.chat.xAxis
                xAxis.apply {
                    setDrawGridLines(false)
                    this.position = XAxis.XAxisPosition.BOTTOM
                    this.textColor = Color.parseColor("#7F15161E")
                    this.textSize = 12F
                    this.yOffset = 2F
                }
                // Labels are looked up by x index, so an entry's x value must index into xList for
                // it to get a label.
                xAxis.valueFormatter = IndexAxisValueFormatter(xList)

                val axisLeft = holder.chat.axisLeft
                axisLeft.apply {
                    setDrawGridLines(false)
                    // A fixed 0 to maxValue range keeps the curves in line with the two text
                    // labels, which stand in for the hidden left axis.
                    this.axisMaximum = maxValue
                    this.axisMinimum = 0F
                }
                holder.chat.axisRight.isEnabled = false
                // Both built-in y axes are hidden; only the values drawn on the points and the
                // text labels show the scale.
                holder.chat.axisLeft.isEnabled = false

                // Consume all touches so the chart can't be dragged or zoomed
                holder.chat.setOnTouchListener { _, _ ->  true }
                if (!firstAnimate) {
                    firstAnimate = true
                    holder.chat.animateY(1200)
                    holder.chat.animateX(1200)
                }
                // The chart only picks up the new LineData and axis settings after
                // notifyDataSetChanged and invalidate.
                holder.chat.notifyDataSetChanged()
                holder.chat.invalidate()
                // The seventh entry of each list is shown only when that list has more than six
                // entries; otherwise the field keeps its previous text.
                if (highList.size > 6) {
                    holder.tvTodayHighPress.text = highList[6].y.toString()
                }
                if (lowList.size > 6) {
                    holder.tvTodayLowPress.text = lowList[6].y.toString()
                }

                holder.tvNewHighPress.text = newHighPress
                holder.tvNewLowPress.text = newLowPress
                holder.tvDate.text = day
                // The header is always at position 0, so the listener always receives 0 as the
                // position.
                holder.rlDate.setOnClickListener {
                    selectDateListener?.click(it, position)
                }
            } catch (e: ArrayIndexOutOfBoundsException) {
                e.printStackTrace()
            }
        } else if (holder is RecordHolder) {
            try {
                // Rows start at adapter position 1, so position 3 reads recordList[2].
                val bean = recordList[position - 1]
                holder.tvDesc.text = context.getString(R.string.blood_pressure)
                holder.tvData.text = "${bean.hpres}/${bean.lpres} mmHg"
                holder.tvTime.text = NormalUtil.parseNormalTime(bean.createTime)
                // A record is shown as abnormal if either its high or its low value is flagged;
                // only when both flags are false is it shown as normal.
                if (bean.isIsHpresAbnormal || bean.isIsLpresAbnormal) {
                    holder.tvState.text = context.getString(R.string.pressure_abnormal)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_ff4264))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_exception)
                } else {
                    holder.tvState.text = context.getString(R.string.pressure_normal)
                    holder.tvState.setTextColor(context.resources.getColor(R.color.clr_1ab556))
                    holder.tvState.setBackgroundResource(R.drawable.health_desc_bg_normal)
                }
                holder.ivIcon.setImageResource(R.mipmap.ic_blood_press)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setSelectDateListener(listener: IViewClickListener) {
        selectDateListener = listener
    }

    /**
     * Rebinds only the header, so the record rows are not redrawn.
     */
    fun setDay(d: String) {
        day = d
        notifyItemChanged(0)
    }

    /**
     * Stores the value without a rebind; it appears when the header is next bound.
     */
    fun setNewHighPress(value: String) {
        newHighPress = value
    }

    fun setNewLowPress(value: String) {
        newLowPress = value
        // This rebind also shows any value stored earlier by setNewHighPress or setMaxValue.
        notifyItemChanged(0)
    }

    /**
     * Takes effect on the next header bind, which sets both the axis maximum and the two scale
     * labels.
     */
    fun setMaxValue(max: Float) {
        maxValue = max
    }

    // Position 0 is the chart header (type 1), the rest are records (type 2)
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 1 else 2
    }

    /**
     * Caches the header's chart, labels and date area, which are looked up once when the holder is
     * created.
     */
    inner class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val chat: LineChart = itemView.findViewById(R.id.blood_press_chat)
        val tvMaxValue: TextView = itemView.findViewById(R.id.tv_max_value)
        val tvMiddleValue: TextView = itemView.findViewById(R.id.tv_middle_value)
        val rlDate: RelativeLayout = itemView.findViewById(R.id.rl_date)
        val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        val tvTodayHighPress: TextView = itemView.findViewById(R.id.tv_today_high_press)
        val tvTodayLowPress: TextView = itemView.findViewById(R.id.tv_today_low_press)
        val tvNewHighPress: TextView = itemView.findViewById(R.id.tv_new_high_press)
        val tvNewLowPress: TextView = itemView.findViewById(R.id.tv_new_low_press)
    }


    /**
     * Caches the views of a single record row.
     */
    inner class RecordHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val tvDesc: TextView = itemView.findViewById(R.id.tv_desc)
        val tvData: TextView = itemView.findViewById(R.id.tv_data)
        val tvState: TextView = itemView.findViewById(R.id.tv_state)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    }

}
