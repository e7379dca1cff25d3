/*
 * Shows a temperature screen made of a seven-day bar chart and a paged list of temperature
 * records. On create, getData fetches the seven-day summaries, and dealChartData turns them into
 * bar entries and day labels. Then initRecyclerview builds the adapter, and the selected day's
 * maximum and the first history page are requested. Picking a date or pulling to refresh restarts
 * history at page 1, while load-more asks for the next page. The historyRequest counter lets a
 * late reply from an older fresh request be dropped.
 */
package tk.galnorix.dev.watch.health

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.HealthRecordBean
import tk.galnorix.dev.bean.TemperatureRecordBean
import tk.galnorix.dev.dialog.SelectDateDialog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcTemperatureBinding

class TemperatureActivity : DevBaseTitleActivity(){

    private lateinit var binding : AcTemperatureBinding
    /**
     * Time range sent to both the history and day-maximum requests; defaults come from NormalUtil
     * in initView and are replaced by a full picked day in selectDate.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Number of the last history page requested; pages hold 20 records.
     */
    private var page = 1
    /**
     * Raised on each fresh (non-load-more) history request; a reply whose captured number no
     * longer matches is ignored, e.g. refresh sends 3, a date pick sends 4, and the late reply for
     * 3 is dropped.
     */
    private var historyRequest = 0
    /**
     * The same list object is handed to TemperatureAdapter and is cleared and refilled in place,
     * so notifyDataSetChanged is called after each change.
     */
    private lateinit var recordList : MutableList<TemperatureRecordBean>
    private lateinit var temperateAdapter : TemperatureAdapter
    private lateinit var sevenDayList : MutableList<HealthRecordBean>
    /**
     * Largest average seen in the seven-day data; it only grows and is given to the adapter when
     * the adapter is built.
     */
    private var maxValue = 0f
    /**
     * One bar per day at x positions 0, 1, 2 and so on, matched to the day labels in xList.
     */
    private lateinit var barList : MutableList<BarEntry>
    private lateinit var xList : MutableList<String>

    override fun setLayoutView(): View {
        binding = AcTemperatureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    override fun onCreateActivity() {
        // The lists exist before any request, because the network callbacks fill them and the
        // adapter is built around them.
        recordList = ArrayList()
        sevenDayList = ArrayList()
        barList = ArrayList()
        xList = ArrayList()
        initView()

        getData()
    }

    override fun initView() {
        setTitleText(getString(R.string.temperature))

        startTime = NormalUtil.healthStartTime()
        endTime = NormalUtil.healthEndTime()

    }

    /**
     * Called from dealChartData once the chart lists are filled, so the new adapter starts with
     * the bars, labels and maxValue.
     */
    private fun initRecyclerview() {
        try {
            binding.smartRefreshLayout.setEnableLoadMore(true)
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
            binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))

            // Today's day of month is shown by the adapter until a date is picked.
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val lm = LinearLayoutManager(this)
            binding.recyclerview.layoutManager = lm
            temperateAdapter = TemperatureAdapter(this, recordList, barList, xList)
            temperateAdapter.setMaxValue(maxValue)
            temperateAdapter.setDay(day.toString())
            binding.recyclerview.adapter = temperateAdapter

            // Refresh clears the no-more flag and reloads page 1 as a fresh request, so the list
            // is replaced rather than extended.
            binding.smartRefreshLayout.setOnRefreshListener {
                binding.smartRefreshLayout.resetNoMoreData()
                page = 1
                getHistory(page, false)
            }

            binding.smartRefreshLayout.setOnLoadMoreListener {
                loadMore()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The adapter's date-select callback opens the date dialog.
        temperateAdapter.setSelectDateListener { view, position ->
            selectDate()
        }
    }

    private fun selectDate() {
        val selectDateDialog = SelectDateDialog(this)
        selectDateDialog.initDialog()
        selectDateDialog.setConfirmListener { start, year, month, day ->
            val month1 = month + 1
            startTime = "$year-$month1-$day 00:00:00"
            endTime = "$year-$month1-$day 23:59:59"
            temperateAdapter.setDay(day.toString())
            binding.smartRefreshLayout.resetNoMoreData()
            page = 1
            // Both the day maximum and the history are reloaded for the new range.
            getDayMaxValue()
            getHistory(page, false)
        }
    }

    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance()
            .appService.temperature
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {

                        // Leaves early while the activity is closing, so no views are touched.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        val jsonObject = JSONObject(json)

                        // "data" holds a JSON object string that is parsed again, and its
                        // "temperatures" array is mapped to HealthRecordBean through a Gson type
                        // token.
                        val data = JSONObject(jsonObject.getString("data"))
                        val listType = object : TypeToken<List<HealthRecordBean>>() {}.type
                        val list : List<HealthRecordBean> = GsonBuilder().create().fromJson(data.getString("temperatures"), listType)

                        sevenDayList.clear()
                        sevenDayList.addAll(list)

                        dealChartData()

                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    }catch (e :Exception){
                        e.printStackTrace()
                        // On a parse error the chart is built from an empty list, so the list view
                        // and its follow-up requests are still set up.
                        sevenDayList.clear()
                        dealChartData()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each subscription is collected in mDisposable from the base activity.
                    mDisposable.add(d)
                }
            })
    }

    private fun dealChartData() {

        // Both lists are emptied first, so rebuilding never duplicates bars or labels.
        xList.clear()
        barList.clear()

        var i = 0
        sevenDayList.forEach { bean ->
            if (bean.avgTemperature.toFloat() > maxValue) maxValue = bean.avgTemperature.toFloat()
            val barEntry = BarEntry(i.toFloat(), sevenDayList[i].avgTemperature.toFloat())
            barList.add(barEntry)
            val date = bean.temperatureDate
            // A date with three or more "-" parts gives its third part as the label; a shorter
            // date adds no label, so xList can be shorter than barList.
            val arr = date.split("-")
            if (arr.size > 2) {
                xList.add(arr[2])
            }
            i++
        }
        // The adapter must exist before these two requests, because their callbacks write to it.
        initRecyclerview()
        getDayMaxValue()
        getHistory(1, false)
    }

    private fun getHistory(current: Int, loadMore: Boolean) {
        // Load-more keeps the current request number, so its reply is dropped if a fresh request
        // starts meanwhile.
        if (!loadMore) historyRequest++
        val request = historyRequest
        MagicNet.getInstance()
            .appService.getTemperatureHistory(
                startTime,
                endTime,
                current,
                20
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        val jsonObject = JSONObject(json)

                        val data = JSONObject(jsonObject.getString("data"))
                        val listType = object : TypeToken<List<TemperatureRecordBean>>() {}.type
                        val list : List<TemperatureRecordBean> = GsonBuilder().create().fromJson(data.getString("list"), listType)
                        // The staleness check comes after parsing, so a stale reply is decoded but
                        // never applied.
                        if (request != historyRequest) return
                        // A fresh request replaces the list and load-more appends to it; an empty
                        // page marks the footer as having no more data.
                        if (!loadMore) recordList.clear()
                        if (list.isNotEmpty()) {
                            recordList.addAll(list)
                        } else {
                            binding.smartRefreshLayout.setNoMoreData(true)
                        }
                        temperateAdapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rolls the page back after a failed load-more, so the next attempt asks
                        // for the same page again; this happens only while the request is still
                        // current.
                        if (loadMore && request == historyRequest) page -= 1
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    if (loadMore && request == historyRequest) page -= 1
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    private fun loadMore() {
        page += 1
        getHistory(page, true)
    }

    /**
     * Fetches the highest temperature in the current range and passes it to the adapter as a
     * string, or "0" when NormalUtil.isEmpty reports the "data" field as empty.
     */
    private fun getDayMaxValue() {
        MagicNet.getInstance()
            .appService.getTemperateDayMax(
                startTime,
                endTime
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        val jsonObject = JSONObject(json)

                        // getString throws if "data" is missing; the catch below swallows that,
                        // and the adapter's value stays unchanged.
                        val isEmpty = NormalUtil.isEmpty(jsonObject.getString("data"))
                        if (!isEmpty) {

                            val data = JSONObject(jsonObject.getString("data"))
                            val value = data.getString("temperature")
                            temperateAdapter.setNewTempeValue(value)
                        } else {
                            temperateAdapter.setNewTempeValue("0")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // Only a toast is shown on failure; there is no isFinishing check here, and
                    // the adapter keeps its previous value.
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }
}
