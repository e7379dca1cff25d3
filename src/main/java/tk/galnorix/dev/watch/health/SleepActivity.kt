/*
 * Shows the user's most recent sleep as an arc on a clock dial, with light and deep sleep totals,
 * and a seven-day bar chart of hours slept. initView runs during onCreateActivity before any data
 * exists, so initClockView returns at once until initData's response fills sleepRecord and calls
 * it again. The response's "data" object is read twice: once as a SleepRecord for the dial, and
 * once for its "sleeps" array, which fills sevenDayList. dealChartData then turns that list into
 * bars and labels before initChart draws the chart.
 */
package tk.galnorix.dev.watch.health

import android.graphics.Color
import android.view.View
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.HealthRecordBean
import tk.galnorix.dev.bean.SleepRecord
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSleepBinding

/**
 * 睡眠
 */
class SleepActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcSleepBinding

    /**
     * Stays null until a successful response arrives, and initClockView does nothing while it is
     * null.
     */
    private var sleepRecord: SleepRecord? = null
    private lateinit var sevenDayList: MutableList<HealthRecordBean>
    /**
     * Rebuilt by dealChartData, where the bar at x = i is labelled by xList[i].
     */
    private lateinit var barList: MutableList<BarEntry>
    private lateinit var xList: MutableList<String>

    override fun setLayoutView(): View? {
        binding = AcSleepBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initView runs before the lists are created, which works because initClockView reads only
     * sleepRecord and not the lists.
     */
    override fun onCreateActivity() {
        initView()
        sevenDayList = ArrayList<HealthRecordBean>()
        barList = ArrayList<BarEntry>()
        xList = ArrayList<String>()
    }

    override fun initView() {
        setTitleText(getString(R.string.sleep_title))
        binding.smartRefreshLayout.setEnableRefresh(false) //关闭下拉刷新
        binding.smartRefreshLayout.setEnableLoadMore(false) //关闭上拉加载更多
        binding.smartRefreshLayout.setEnableOverScrollDrag(true) //过度拖动，支持打开越界回弹功能
        initClockView()
    }

    private fun initClockView() {
        try {
            val sleep = sleepRecord ?: return
            if (NormalUtil.isEmpty(sleep.lastSleepBegin) ||
                NormalUtil.isEmpty(sleep.lastSleepEnd)
            ) {
                return
            }

            //开始时间在12点及以后时，角度减去360
            val beginTime = sleep.lastSleepBegin
            // A full day maps to 360 degrees, so a start at or after noon is shifted back one
            // turn. For example, 23:00 gives 345 - 360 = -15, which places the arc just before the
            // midnight mark.
            var startDegree = switchTimeToDegree(beginTime) - 360
            val tempTime = beginTime.split(":")
            // A start before noon keeps its plain angle. For example, 01:30 gives 15 + 7 = 22.
            if (tempTime[0].toInt() < 12) {
                startDegree = switchTimeToDegree(sleep.lastSleepBegin)
            }

            val endTime = sleep.lastSleepEnd
            val endDegree = switchTimeToDegree(endTime)
            Logger.e("startDegree:" + startDegree + ",endDegree:" + endDegree)
            binding.clockView.setValue(startDegree, endDegree)

            //浅睡时间
            val totalLight = if (NormalUtil.isEmpty(sleep.totalLight)) { 0 } else { sleep.totalLight.toInt() }
            // 深睡时间
            val totalDeep = if (NormalUtil.isEmpty(sleep.totalDeep)) { 0 } else { sleep.totalDeep.toInt() }

            // The totals are in minutes, and an empty value counts as 0. For example, 135 minutes
            // shows as 2 hours and 15 minutes.
            val lightMinutes = totalLight % 60
            val lightHours = totalLight / 60

            val deepMinutes = totalDeep % 60
            val deepHours = totalDeep / 60

            binding.tvLightHour.text = lightHours.toString()
            binding.tvLightMinutes.text = lightMinutes.toString()

            binding.tvDeepHour.text = deepHours.toString()
            binding.tvDeepMinutes.text = deepMinutes.toString()


        } catch (e : Exception) {
            // Any parse error, such as a non-numeric field or a time with no colon, is only
            // printed. Views set before the failure keep their new values.
            e.printStackTrace()
        }
    }

    //分钟数转成小时显示文本
    private fun switchMinuteToTime(minute: Int): String {
        // For example, 120 gives "2" plus the hour string. 65 gives "1" plus the hour string plus
        // ":5", because minutes are not zero-padded.
        val hour = minute / 60
        val durMinute = minute % 60
        return if (durMinute == 0) {
            hour.toString() + getString(R.string.hour)
        } else {
            hour.toString() + getString(R.string.hour) + ":" + durMinute
        }
    }

    //时间点转成角度
    private fun switchTimeToDegree(time: String): Int {
        val hour = time.split(":")[0].toInt()
        val minute = time.split(":")[1].toInt()
        // One degree equals four minutes, and the integer division drops the remainder. For
        // example, 23:45 gives 345 + 11 = 356.
        return hour * 15 + minute / 4
    }

    override fun initData() {
        MagicNet.getInstance().getAppService().getSleepRecord()
            //请求在子线程中执行
            .subscribeOn(Schedulers.io())
            //请求完成后在主线程中执行
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(response: String) {
                    // Results that arrive after the screen has started closing are ignored.
                    if (isFinishing) return
                    val jsonObject = JSONObject(response)
                    val data = jsonObject.getString("data")
                    sleepRecord = GsonBuilder().create().fromJson<SleepRecord>(data, SleepRecord::class.java)
                    initClockView()
                    //7天睡眠图表
                    val weekObject = JSONObject(jsonObject.getString("data"))
                    val sleeps = weekObject.getString("sleeps")

                    // The Guava TypeToken captures the generic list type, so Gson can build
                    // HealthRecordBean elements.
                    val listType = object : TypeToken<List<HealthRecordBean>>() {}.type
                    val recordList = GsonBuilder().create()
                        .fromJson<List<HealthRecordBean>>(sleeps, listType)
                    // Clearing first makes a repeated response replace the list instead of
                    // appending to it.
                    sevenDayList.clear()
                    sevenDayList.addAll(recordList)
                    dealChartData()
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    ToastUtil.showToast(message)
                }
            })

    }

    private fun dealChartData() {
        xList.clear()
        barList.clear()
        var index = 0
        for (bean in sevenDayList) {
            // index always matches bean's position. Minutes become fractional hours, so 450
            // becomes 7.5.
            val sleepMinute = sevenDayList[index].sleepMinute.toInt()/60.0f
            barList.add(BarEntry(index.toFloat(), sleepMinute.toFloat()))
            index++
            val sleepDate = bean.sleepDate
            val split = sleepDate.split("-")
            // Only dates with at least three dash-separated parts add a label, which is the day
            // part.
            if (split.size > 2) {
                xList.add(split[2])
            }
        }
        initChart()
    }

    private fun initChart() {
        //构建BarDataSet
        val dataSet = BarDataSet(
            barList, ""
        )
        val barData = BarData(dataSet)
        binding.sleepChat.apply {
            data = barData
            description.isEnabled = false                           // 关闭右下角描述
            dataSet.color = Color.parseColor("#6D7AF3")
            dataSet.isHighlightEnabled = false                      // 关闭选中时竖线

            barData.barWidth = 0.35f
            // Shows each bar's value with one decimal place, such as 7.5.
            dataSet.valueFormatter = DefaultAxisValueFormatter(1)
            dataSet.valueTextSize = 8f
            dataSet.valueTextColor = Color.parseColor("#7F15161E")


            // 左下角图形说明
            legend.isEnabled = false                                // 关闭左下角图形说明
            animateY(1000)

            // 获取X轴
            xAxis.apply {
                setDrawGridLines(false)
                position = XAxis.XAxisPosition.BOTTOM                // 设置X轴在一直面的哪个位置
                setTextColor(Color.parseColor("#7F15161E"))
                textSize = 12f
                yOffset = 2f
                // Maps each x value i to xList[i], so each bar gets its day label.
                valueFormatter = IndexAxisValueFormatter(xList)
            }

            // 左Y轴
            axisLeft.apply {
                setDrawGridLines(false)
                // The y range is fixed at 0–24, so bars are scaled against a full day of hours.
                axisMaximum = 24f
                axisMinimum = 0f
            }

            // 关闭右Y轴
            axisRight.isEnabled = false
            axisLeft.isEnabled = false

            // Returning true consumes every touch, so the chart cannot be dragged or zoomed.
            setOnTouchListener { _, _ -> true }   // 拦截所有触摸事件
            // The chart is told its data changed and then redrawn with the new values.
            notifyDataSetChanged()
            invalidate()
        }
    }
}
