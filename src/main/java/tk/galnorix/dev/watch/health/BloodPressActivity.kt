/*
 * Shows blood pressure for one account: it loads seven days of health records to build chart
 * series of average high and low pressure, then fills a paged list of readings and the day's
 * maximum for a start/end time window. Data flows from onCreateActivity to getData, then
 * dealChartData, which builds the adapter and then calls getDayMaxValue and getHistory. The record
 * and chart lists are shared with the adapter by reference and are cleared and refilled in place.
 * The adapter is created only inside dealChartData, so the history, day-max and date-picker paths
 * run after it.
 */
package tk.galnorix.dev.watch.health

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.util.Calendar
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.HealthBloodBean
import tk.galnorix.dev.bean.HealthRecordBean
import tk.galnorix.dev.dialog.SelectDateDialog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcBloodPressBinding

class BloodPressActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcBloodPressBinding
    /**
     * Seven-day records from getData; these are the only source for the chart series.
     */
    private lateinit var sevenDayList: MutableList<HealthRecordBean>
    /**
     * Rows of the history list; a new query clears it and load-more appends to it.
     */
    private lateinit var recordList: MutableList<HealthBloodBean>
    /**
     * Largest avgHpres seen so far. It is only ever raised and never reset.
     */
    private var maxValue = 0f
    /**
     * The chart series and labels are passed to the adapter as the same list objects, so clearing
     * and refilling them here changes what the adapter holds.
     */
    private lateinit var highList: MutableList<Entry>
    private lateinit var lowList: MutableList<Entry>
    private lateinit var xList: MutableList<String>
    /**
     * Time window sent to the history and day-max requests. initView sets it from NormalUtil and
     * selectDate replaces it with a single chosen day.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * 1-based history page. loadMore increments it before requesting, and a failed load-more rolls
     * it back.
     */
    private var page = 1
    /**
     * Generation counter for history queries; responses tagged with an older value are dropped.
     */
    private var historyRequest = 0
    private lateinit var bloodPressAdapter: BloodPressAdapter

    override fun setLayoutView(): View {
        binding = AcBloodPressBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    /**
     * The lists must exist before getData, because its callbacks clear and fill them.
     */
    override fun onCreateActivity() {
        recordList = ArrayList()
        sevenDayList = ArrayList()
        highList = ArrayList()
        lowList = ArrayList()
        xList = ArrayList()
        initView()
        getData()
    }

    override fun initView() {
        setTitleText(getString(R.string.blood_pressure))
        startTime = NormalUtil.healthStartTime()
        endTime = NormalUtil.healthEndTime()
    }

    private fun initRecyclerview(){
        try {
            binding.smartRefreshLayout.setEnableLoadMore(true)
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
            binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
            // Today's day of month is the adapter's day label until the user picks another date.
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val layoutManager = LinearLayoutManager(this)
            binding.recyclerview.layoutManager = layoutManager
            bloodPressAdapter = BloodPressAdapter(this, recordList,highList,lowList,xList)
            // maxValue is read once here. dealChartData computes it before calling this method, so
            // it already covers the seven-day data.
            bloodPressAdapter.setMaxValue(maxValue)
            bloodPressAdapter.setDay(day.toString())
            binding.recyclerview.adapter = bloodPressAdapter

            // A refresh restarts at page 1. resetNoMoreData re-enables load-more after an earlier
            // empty page had disabled it.
            binding.smartRefreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
                binding.smartRefreshLayout.resetNoMoreData()
                page = 1
                getHistory(page, false)
            }
            binding.smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout -> loadMore() }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        bloodPressAdapter.setSelectDateListener { view, pos -> selectDate() }
    }

    private fun selectDate(){
        var selectDateDialog = SelectDateDialog(this)
        selectDateDialog.initDialog()
        // Both bounds cover the chosen day. The month is shifted by one and nothing is
        // zero-padded, so year Y, month 0, day 7 gives "Y-1-7 00:00:00" to "Y-1-7 23:59:59".
        selectDateDialog.setConfirmListener { time, year, month, day ->
            startTime = "$year-${month + 1}-$day 00:00:00"
            endTime = "$year-${month + 1}-$day 23:59:59"
            bloodPressAdapter.setDay(day.toString())
            binding.smartRefreshLayout.resetNoMoreData()
            page = 1
            getDayMaxValue()
            getHistory(page, false)
        }
    }

    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().healthRecord
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // The response can arrive after the screen is closing; in that case the UI
                        // is left untouched.
                        if (this@BloodPressActivity.isFinishing) {
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                        val jsonObject = JSONObject(json)
                        // The "data" field is read as a string and parsed a second time as its own
                        // object.
                        val data = JSONObject(jsonObject.getString("data"))
                        val type: Type =
                            object : TypeToken<List<HealthRecordBean?>?>() {}.type
                        val mList = GsonBuilder()
                            .create()
                            .fromJson<MutableList<HealthRecordBean>>(
                                data.getString("healths"),
                                type
                            )
                        sevenDayList.clear()
                        sevenDayList.addAll(mList)
                        dealChartData()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        sevenDayList.clear()
                        dealChartData()
                    }
                }

                override fun onFailed(errorMsg: String) {
                    if (this@BloodPressActivity.isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(errorMsg)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Each subscription is added to mDisposable from the base activity.
                    mDisposable.add(d)
                }
            })
    }

    /**
     * Rebuilds the chart series from sevenDayList. Index i becomes the x value for both the high
     * and low entries.
     */
    private fun dealChartData() {
        xList.clear()
        highList.clear()
        lowList.clear()
        for ((index, healthRecordBean) in sevenDayList.withIndex()) {
            if (healthRecordBean.avgHpres.toFloat() > maxValue){
                maxValue = healthRecordBean.avgHpres.toFloat()
            }
            val highenter = Entry(index.toFloat(), sevenDayList[index].avgHpres.toFloat())
            val lowenter = Entry(index.toFloat(), sevenDayList[index].avgLpres.toFloat())
            highList.add(highenter)
            lowList.add(lowenter)
            // Only the third '-' separated part is kept as the label, so "Y-M-07" gives "07". A
            // date with fewer than three parts adds no label, which can leave xList shorter than
            // the entry lists.
            val datas = healthRecordBean.healthDate.split("-")
            if (datas.size > 2){
                xList.add(datas[2])
            }
        }

        initRecyclerview()
        getDayMaxValue()
        getHistory(1, false)
    }

    /**
     * Requests one page of 20 readings for the current window. With isLoadMore false the list is
     * replaced; with true the page is appended.
     */
    private fun getHistory(page:Int,isLoadMore:Boolean){
        // Only a fresh query advances the generation. A load-more shares the current one, so a
        // load-more issued before a refresh is dropped too. For example, if a load-more captured 2
        // and a refresh then moves the counter to 3, the late reply is ignored.
        if (!isLoadMore) historyRequest++
        val request = historyRequest
        MagicNet.getInstance().getAppService().getHealthHistory(startTime,endTime, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (this@BloodPressActivity.isFinishing) {
                            return
                        }
                        val jsonObject = JSONObject(json)
                        val data = JSONObject(jsonObject.getString("data"))
                        val type: Type =
                            object : TypeToken<List<HealthBloodBean>>() {}.type
                        val mList = GsonBuilder()
                            .create()
                            .fromJson<MutableList<HealthBloodBean>>(
                                data.getString("list"),
                                type
                            )
                        // The check comes after parsing but before any list change, so a stale
                        // reply leaves the list as it is.
                        if (request != historyRequest) return
                        if (!isLoadMore){
                            recordList.clear()
                        }
                        if (mList.isNotEmpty()){
                            recordList.addAll(mList)
                        }else{
                            // An empty page stops further load-more until resetNoMoreData. On a
                            // fresh query this also leaves the list empty.
                            binding.smartRefreshLayout.setNoMoreData(true)
                        }
                        bloodPressAdapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The page is rolled back only if no later page was requested meanwhile.
                        // For example, if page 3 fails while page is still 3, it becomes 2 and the
                        // next loadMore asks for 3 again.
                        if (isLoadMore && this@BloodPressActivity.page == page) {
                            this@BloodPressActivity.page = page - 1
                        }
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(errorMsg: String) {
                    if (this@BloodPressActivity.isFinishing) {
                        return
                    }
                    if (isLoadMore && this@BloodPressActivity.page == page) {
                        this@BloodPressActivity.page = page - 1
                    }
                    ToastUtil.showToast(errorMsg)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    private fun loadMore() {
        page++
        getHistory(page, true)
    }

    /**
     * Fetches the highest readings for the current window and passes them to the adapter as
     * strings.
     */
    private fun getDayMaxValue(){
        MagicNet.getInstance().getAppService().getHealthDayMax(startTime,endTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (this@BloodPressActivity.isFinishing) {
                            return
                        }
                        val jsonObject = JSONObject(json)
                        // When "data" is empty according to NormalUtil.isEmpty, both values are
                        // shown as "0".
                        if (!NormalUtil.isEmpty(jsonObject.getString("data"))){
                            val data = JSONObject(jsonObject.getString("data"))
                            val hpres = data.getString("hpres")
                            val lpres = data.getString("lpres")
                            bloodPressAdapter.setNewHighPress(hpres)
                            bloodPressAdapter.setNewLowPress(lpres)
                        }else{
                            bloodPressAdapter.setNewHighPress("0")
                            bloodPressAdapter.setNewLowPress("0")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // A failure only shows a toast; the adapter keeps its previous high and low
                // values.
                override fun onFailed(errorMsg: String) {
                    ToastUtil.showToast(errorMsg)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

}
