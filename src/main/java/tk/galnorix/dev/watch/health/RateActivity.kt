/*
 * Shows a heart-rate screen: one request fetches per-day health records that become bar-chart
 * entries, after which a list adapter is built and two more requests fill in the window's maximum
 * rate and a paged history. Data flows getData → dealChartData → initRecyclerview, then
 * getDayMaxValue and getHistory. Pull-to-refresh, load-more and the date dialog call those last
 * two again with the current startTime/endTime window. The activity holds the lists, the page
 * number and a request counter that these callbacks read and change, and rateAdapter exists only
 * after the first record response has been handled.
 */
package tk.galnorix.dev.watch.health

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.BarEntry
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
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
import tk.galnorix.watch.databinding.AcRateBinding

/**
 * 类名：心率
 */
class RateActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcRateBinding

    /**
     * Created in initRecyclerview, so it is uninitialized until dealChartData has run at least
     * once.
     */
    private lateinit var rateAdapter: RateAdapter

    /**
     * Rows of the paged history; replaced when page 1 arrives and appended on load-more.
     */
    private lateinit var recordList: MutableList<HealthBloodBean>
    /**
     * Records from getHealthRecord, each turned into one bar by dealChartData.
     */
    private lateinit var sevenDayList: MutableList<HealthRecordBean>
    /**
     * Bar values and their x labels, rebuilt from sevenDayList; xList can be shorter than barList
     * when a healthDate has fewer than three '-' parts.
     */
    private lateinit var barList: MutableList<BarEntry>
    private lateinit var xList: MutableList<String>
    /**
     * Largest avgHrate seen so far; starts at 0, only ever grows, and is handed to the adapter
     * when it is created.
     */
    private var maxValue = 0f

    /**
     * Time window sent with every day-max and history request; starts from the NormalUtil defaults
     * and is replaced by the date dialog.
     */
    private var startTime = ""
    private var endTime = ""
    /**
     * Last history page requested; refresh and date change reset it to 1, and load-more raises it.
     */
    private var page = 1
    /**
     * Bumped by each non-load-more history request so that responses from an older one can be
     * recognised and dropped.
     */
    private var historyRequest = 0

    override fun setLayoutView(): View {
        binding = AcRateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        // The lists are created before getData because its callback fills them and passes them to
        // the adapter.
        recordList = ArrayList<HealthBloodBean>()
        sevenDayList = ArrayList<HealthRecordBean>()
        barList = ArrayList<BarEntry>()
        xList = ArrayList<String>()
        initView()
        getData()
    }

    override fun initView() {
        setTitleText(getString(R.string.heart_rate))
        startTime = NormalUtil.healthStartTime()
        endTime = NormalUtil.healthEndTime()
    }

    /**
     * Builds the list and refresh controls. It is called from dealChartData, so each successful
     * record load creates a new adapter with the current maxValue and today's day-of-month.
     */
    private fun initRecyclerview() {
        try {
            binding.smartRefreshLayout.setEnableLoadMore(true)
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
            binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
            val calendar: Calendar = Calendar.getInstance()
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val manager = LinearLayoutManager(this)
            binding.recyclerview.setLayoutManager(manager)
            rateAdapter = RateAdapter(this, recordList, barList, xList)
            rateAdapter.setMaxValue(maxValue)
            rateAdapter.setDay(day.toString())
            binding.recyclerview.setAdapter(rateAdapter)
            // Refresh restarts paging: it clears the no-more-data flag and asks for page 1 as a
            // new request generation.
            binding.smartRefreshLayout.setOnRefreshListener(OnRefreshListener { refreshLayout: RefreshLayout ->
                binding.smartRefreshLayout.resetNoMoreData()
                page = 1
                getHistory(page, false)
            })
            binding.smartRefreshLayout.setOnLoadMoreListener(OnLoadMoreListener { refreshLayout: RefreshLayout -> loadMore() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
        rateAdapter.setSelectDateListener {_, _-> selectDate() }

    }

    private fun selectDate() {
        val dialog = SelectDateDialog(this)
        dialog.initDialog()
        dialog.setConfirmListener { _, year, month, dayOfMonth ->
            startTime = "$year-${month + 1}-$dayOfMonth 00:00:00"
            endTime = "$year-${month + 1}-$dayOfMonth 23:59:59"
            rateAdapter.setDay(dayOfMonth.toString())
            binding.smartRefreshLayout.resetNoMoreData()
            // Paging restarts for the new window before both requests go out.
            page = 1
            getDayMaxValue()
            getHistory(page, false)
        }
    }

    /**
     * Loads the records behind the chart; its success path is what builds the list and starts the
     * other two requests.
     */
    private fun getData() {

        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().getHealthRecord()
            .subscribeOn(Schedulers.io())//在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程

            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onSuccess(json: String) {

                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                        val jsonObject = JSONObject(json)
                        // The data field is read as a string and parsed again, and the list is its
                        // healths field.
                        val dataObject = JSONObject(jsonObject.getString("data"))
                        val toListType = object :TypeToken<List<HealthRecordBean>>() {}.type
                        val beans = GsonBuilder().create().fromJson<List<HealthRecordBean>>(dataObject.getString("healths"), toListType)

                        sevenDayList.clear()
                        sevenDayList.addAll(beans)
                        dealChartData()
                        binding.smartRefreshLayout.closeHeaderOrFooter()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showToast(getString(R.string.net_wrong_hint))
                        // If the first load fails before the adapter exists, the screen is still
                        // built from an empty record list, so the list, day max and history load
                        // anyway.
                        if (!::rateAdapter.isInitialized) {
                            sevenDayList.clear()
                            dealChartData()
                        }
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }
            })
    }

    /**
     * Rebuilds barList and xList with one bar per record at x = index. For example, avgHrate
     * values 70 and 82 give bars (0,70) and (1,82), and maxValue rises to 82 if it was lower.
     */
    private fun dealChartData() {
        xList.clear()
        barList.clear()
        var num = 0
        for (healthRecordBean in sevenDayList) {
            val hrate = healthRecordBean.avgHrate
            if (hrate.toFloat() > maxValue) {
                maxValue = healthRecordBean.avgHrate.toFloat()
            }
            val barEntry = BarEntry(num.toFloat(), sevenDayList[num].avgHrate.toFloat())
            barList.add(barEntry)
            // The label is the third '-' part of healthDate; with fewer parts, no label is added
            // for that bar.
            val split = healthRecordBean.healthDate.split("-")
            if (split.size > 2) {
                xList.add(split[2])
            }
            num++
        }

        // The adapter is created only after the chart lists and maxValue are ready.
        initRecyclerview()

        //获取最大值
        getDayMaxValue()

        getHistory(1, false)
    }

    /**
     * Loads one page of 20 history rows for the current window. A call with loadMore false starts
     * a new generation and later replaces recordList; a load-more call keeps the generation and
     * appends.
     */
    private fun getHistory(page :Int, loadMore: Boolean) {
        if (!loadMore) historyRequest++
        val request = historyRequest
        MagicNet.getInstance().getAppService().getHealthHistory(startTime, endTime, page, 20)
            .subscribeOn(Schedulers.io())//在IO线程进行网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程

            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onSuccess(json: String) {

                    try {
                        if (isFinishing) return
                        val jsonObject = JSONObject(json)
                        val dataObject = JSONObject(jsonObject.getString("data"))
                        val toListType = object :TypeToken<List<HealthBloodBean>>() {}.type
                        val beans = GsonBuilder().create().fromJson<List<HealthBloodBean>>(dataObject.getString("list"), toListType)

                        // Drops the result if another non-load-more request started after this
                        // one, such as a date change while the previous day's page was loading.
                        if (request != historyRequest) return
                        if (!loadMore) recordList.clear()
                        // An empty page marks the end, so the footer stops offering load-more.
                        if (beans.isNotEmpty()) recordList.addAll(beans)
                        else binding.smartRefreshLayout.setNoMoreData(true)

                        rateAdapter.notifyDataSetChanged()

                        binding.smartRefreshLayout.closeHeaderOrFooter()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Rolls back a failed load-more so the next one asks for the same page
                        // again; for example, if page 3 fails, page returns to 2. This is skipped
                        // if a refresh has already reset page.
                        if (loadMore && this@RateActivity.page == page) this@RateActivity.page--
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(message: String) {
                    // Same rollback as the parse-failure path, done even when the activity is
                    // finishing.
                    if (loadMore && this@RateActivity.page == page) this@RateActivity.page--
                    if (isFinishing) return
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }
            })
    }

    private fun loadMore() {
        // Advances the page before requesting it; getHistory undoes this on failure.
        ++page
        getHistory(page, true)
    }

    /**
     * 获取最大值
     */
    private fun getDayMaxValue() {

    // Fetches the highest rate for the window and hands it to the adapter as text; an empty data
    // field is shown as "0".
    MagicNet.getInstance().getAppService().getHealthDayMax(startTime, endTime)
        .subscribeOn(Schedulers.io())//在IO线程进行网络请求
        .observeOn(AndroidSchedulers.mainThread())//回到主线程

        .subscribe(object : MagicObserver() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                mDisposable.add(d)
            }

            override fun onSuccess(json: String) {

                try {
                    if (isFinishing) return
                    val jsonObject = JSONObject(json)
                    val isEmpty = NormalUtil.isEmpty(jsonObject.getString("data"))

                    if (!isEmpty) {

                        val dataObject = JSONObject(jsonObject.getString("data"))

                        val hrate = dataObject.getString("hrate")
                        rateAdapter.setNewRate(hrate)
                    } else {

                        rateAdapter.setNewRate("0")

                    }

                } catch (e: Exception) {
                    // Parse errors are only logged, and no new rate is set.
                    e.printStackTrace()
                }
            }

            override fun onFailed(message: String) {

                ToastUtil.showToast(message)

            }
        })
    }

    /**
     * Empty; loading starts from onCreateActivity through getData.
     */
    override fun initData() {}
}
