/*
 * Drives a blood-oxygen screen that combines a bar chart of recent daily averages with a paged
 * list of readings for one chosen day. Startup runs one chain: getData fetches the daily records,
 * dealChartData turns them into chart bars and labels, and then the adapter is built before the
 * day maximum and the first history page are requested. The time window in startTime and endTime
 * is shared by both day requests and is replaced when the user picks a date. The adapter reads the
 * same list objects that the callbacks fill, so every refill clears and adds in place instead of
 * assigning new lists.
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
import tk.galnorix.dev.bean.HealthBloodBean
import tk.galnorix.dev.bean.HealthRecordBean
import tk.galnorix.dev.dialog.SelectDateDialog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcBloodOxyBinding

/**
 * Every network subscription is added to mDisposable so it can be disposed together with the
 * screen's other subscriptions.
 */
class BloodOxyActivity : DevBaseTitleActivity() {

    private lateinit var binding: AcBloodOxyBinding
    private lateinit var boxyAdapter: BloodOxyAdapter
    /**
     * Handed to the adapter by reference, so it must be cleared and refilled in place rather than
     * replaced.
     */
    private lateinit var recordList: MutableList<HealthBloodBean>
    /** 7天数据结构 */
    private lateinit var sevenDayList: MutableList<HealthRecordBean>

    // 图表数据
    private lateinit var barList: MutableList<BarEntry>
    /**
     * One label per bar, holding the day part of each record's date; a date without two dashes
     * adds no label, so this list can end up shorter than barList.
     */
    private lateinit var xList: MutableList<String>

    /**
     * The default window comes from NormalUtil when the view is set up; selectDate later sets it
     * to one whole day.
     */
    private var startTime: String = ""
    private var endTime: String = ""

    /**
     * Current history page; a load-more that fails rolls it back by one.
     */
    private var page: Int = 1
    /**
     * Counts refresh requests, so a response that arrives after a newer refresh has started is
     * dropped.
     */
    private var historyRequest = 0
    /**
     * Only ever grows, and the adapter receives it once, when the adapter is created.
     */
    private var maxValue: Float = 0F

    override fun setLayoutView(): View {
        binding = AcBloodOxyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {

    }

    /**
     * The lists are created before getData because callbacks and the adapter share these same
     * instances.
     */
    override fun onCreateActivity() {
        recordList = ArrayList()
        sevenDayList = ArrayList()
        barList = ArrayList()
        xList = ArrayList()

        initView()
        getData()
    }

    override fun initView() {
        setTitleText(getString(R.string.blood_ox))
        startTime =  NormalUtil.healthStartTime()
        endTime = NormalUtil.healthEndTime()
    }

    /**
     * Called from dealChartData, so the adapter exists only after the daily-record response has
     * been handled.
     */
    private fun initRecyclerview() {
        try {
            binding.smartRefreshLayout.setEnableLoadMore(true)
            binding.smartRefreshLayout.setEnableRefresh(true)
            binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
            binding.smartRefreshLayout.setRefreshFooter(ClassicsFooter(this))

            // Day of the current month, passed to the adapter as the initially selected day.
            val day = Calendar.getInstance().get(Calendar.DATE)

            binding.recyclerview.layoutManager = LinearLayoutManager(this)
            boxyAdapter = BloodOxyAdapter(this, recordList, barList, xList)
            boxyAdapter.setMaxValue(maxValue)
            boxyAdapter.setDay(day.toString())
            binding.recyclerview.adapter = boxyAdapter
            // A pull-to-refresh clears the no-more-data flag and starts the list again from page
            // 1.
            binding.smartRefreshLayout.setOnRefreshListener {
                binding.smartRefreshLayout.resetNoMoreData()
                page = 1
                getHistory(page, false)
            }
            binding.smartRefreshLayout.setOnLoadMoreListener {
                loadMore()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The adapter's date picker ignores both of its arguments and opens the date dialog.
        boxyAdapter.setSelectDateListener { _, _ ->
            // 更换日期
            selectDate()
        }
    }

    private fun selectDate() {
        val dialog = SelectDateDialog(this)
        dialog.initDialog()
        // The dialog's month is increased by one and nothing is zero-padded, so month 4 and day 5
        // become "-5-5" in both bounds.
        dialog.setConfirmListener { date, year, month, day ->
            startTime = "$year-${month+1}-$day 00:00:00"
            endTime = "$year-${month+1}-$day 23:59:59"
            boxyAdapter.setDay(day.toString())
            binding.smartRefreshLayout.resetNoMoreData()
            page = 1
            getDayMaxValue()
            getHistory(page, false)
        }
    }

    /**
     * Shows the loading dialog and fetches the daily health records that feed the chart.
     */
    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.healthRecord
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) {
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                        val jsonObject = JSONObject(json)
                        // The "data" field holds a JSON string, so it is parsed a second time
                        // before reading "healths".
                        val data = JSONObject(jsonObject.getString("data"))
                        val listType = object : TypeToken<List<HealthRecordBean>>() {}.type
                        val gson = GsonBuilder().create()
                        val trackBeanList: MutableList<HealthRecordBean> = gson.fromJson(data.getString("healths"), listType)
                        sevenDayList.clear()
                        sevenDayList.addAll(trackBeanList)
                        dealChartData()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // When parsing fails and the adapter does not yet exist, an empty chart is
                        // still built, so the list and its listeners are set up.
                        if (!::boxyAdapter.isInitialized) {
                            sevenDayList.clear()
                            dealChartData()
                        }
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    /**
     * Rebuilds the bars and labels, then starts the adapter setup and the two day requests, which
     * need the adapter to exist.
     */
    private fun dealChartData() {
        xList.clear()
        barList.clear()
        sevenDayList.forEachIndexed { index, bean ->
            if (bean.avgBoxy.toFloat() > maxValue) {
                maxValue = bean.avgBoxy.toFloat()
            }
            // The bar's x value is its index in the list. For example, the third record becomes a
            // bar at x = 2 whose height is its avgBoxy.
            val barEntry = BarEntry(index.toFloat(), sevenDayList[index].avgBoxy.toFloat())
            barList.add(barEntry)
            val day: String = bean.healthDate
            val everyDay = day.split("-")
            if (everyDay.size > 2) {
                xList.add(everyDay[2])
            }
        }

        initRecyclerview()
        getDayMaxValue()
        getHistory(1, false)
    }

    /**
     * Requests 20 readings per page. With loadMore false the page replaces the list; with loadMore
     * true it is appended.
     */
    private fun getHistory(page: Int, loadMore: Boolean) {
        // Only a refresh starts a new request number; a load-more keeps the current one, so it is
        // dropped if a refresh starts before it returns.
        if (!loadMore) historyRequest++
        val request = historyRequest
        MagicNet.getInstance().appService
            .getHealthHistory(startTime, endTime, page, 20)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) {
                            return
                        }
                        val jsonObject = JSONObject(json)
                        val data = JSONObject(jsonObject.getString("data"))
                        val listType = object : TypeToken<List<HealthBloodBean>>() {}.type
                        val gson = GsonBuilder().create()
                        val trackBeanList: MutableList<HealthBloodBean> = gson.fromJson(data.getString("list"), listType)
                        // The stale-response check comes after parsing but before any shared list
                        // is changed.
                        if (request != historyRequest) return
                        if (!loadMore) {
                            recordList.clear()
                        }
                        if (trackBeanList.isNotEmpty()) {
                            recordList.addAll(trackBeanList)
                        } else {
                            // An empty page sets the no-more-data flag, which stays set until the
                            // next refresh or date change resets it.
                            binding.smartRefreshLayout.setNoMoreData(true)
                        }
                        boxyAdapter.notifyDataSetChanged()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The page is rolled back only if no other load-more has moved it since
                        // this request started.
                        if (loadMore && this@BloodOxyActivity.page == page) {
                            this@BloodOxyActivity.page = page - 1
                        }
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(message: String?) {
                    // The rollback happens before the isFinishing check, so page stays consistent
                    // even when no toast is shown.
                    if (loadMore && this@BloodOxyActivity.page == page) {
                        this@BloodOxyActivity.page = page - 1
                    }
                    if (isFinishing) {
                        return
                    }
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    /**
     * The page is increased before the request; a failure undoes this through the rollback in
     * getHistory.
     */
    private fun loadMore() {
        page++
        getHistory(page, true)
    }

    /**
     * Fetches the highest reading in the current window and passes it to the adapter as a string.
     */
    private fun getDayMaxValue() {
        MagicNet.getInstance().appService.getHealthDayMax(startTime, endTime)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) {
                            return
                        }
                        val objectJson = JSONObject(json)
                        // An empty "data" value shows "0" instead of trying to parse an object
                        // that is not there.
                        val dataNull = NormalUtil.isEmpty(objectJson.getString("data"))
                        if (!dataNull) {
                            val healthObject = JSONObject(objectJson.getString("data"))
                            val newOxy = healthObject.getString("boxy")
                            boxyAdapter.setNewOxy(newOxy)
                        } else {
                            boxyAdapter.setNewOxy("0")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String?) {
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

}
