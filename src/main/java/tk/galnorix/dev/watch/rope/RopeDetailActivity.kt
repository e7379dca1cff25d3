/*
 * Shows a user's jump-rope history and lets them manage the bound rope and the Bluetooth setting.
 * onCreate builds the views and fetches the record with a loading dialog. onResume fetches the
 * bound MAC and the Bluetooth flag, and pull-to-refresh refetches all three without the dialog.
 * Every request subscribes on the io scheduler, delivers on the main thread, registers its
 * Disposable in mDisposable, and its callbacks return early once the activity is finishing. The
 * record response fills recordList, which dealChatData turns into ropeList, barList, xList and
 * maxValue; the adapter and initChat then read these shared lists.
 */
package tk.galnorix.dev.watch.rope

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.MaterialHeader

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.json.JSONObject

import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.DeviceInfo
import tk.galnorix.dev.bean.RopeBean
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcRopeDetailBinding

class RopeDetailActivity : DevBaseActivity() {
    private lateinit var binding: AcRopeDetailBinding
    /**
     * True only while the last MAC response or a successful unbind left a non-empty MAC; it
     * decides whether tvUnbind unbinds or opens the scan screen.
     */
    private var isBindMac = false
    private var ropeMac = ""  //绑定了设备的MAC号

    //历史记录
    private lateinit var ropeList: MutableList<RopeBean>
    /**
     * Daily records parsed from "ropeRecord", in response order; bar index i and label i are both
     * derived from recordList[i].
     */
    private lateinit var recordList: MutableList<RopeBean>
    /**
     * One BarEntry per record, with x set to the record index and y set to its ropeNum.
     */
    private lateinit var barList: MutableList<BarEntry>
    /**
     * Last Bluetooth flag read from the server; changeBleStatus sends its negation and flips it
     * only on success.
     */
    private var bleStatus = false
    /**
     * X-axis labels, holding the third dash-separated part of each record date.
     */
    private lateinit var xList: MutableList<String>
    /**
     * Largest ropeNum in recordList, or 0 when the list is empty; it is the chart's axis top and
     * the source of the max and middle labels.
     */
    private var maxValue = 0
    private lateinit var adapter: RopeDetailAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcRopeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Only the record is loaded here, because onResume runs right after onCreate and fetches
        // the binding and the Bluetooth state.
        getData(true)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen returns to the foreground, for example after
        // RopeScanActivity, so a rope bound there appears without a manual refresh.
        getRopeMac()
        getBleStatus()
    }

    override fun initView() {
        // The lists must exist before initRecyclerview, because the adapter keeps the ropeList
        // reference and dealChatData later refills it in place.
        ropeList = ArrayList()
        recordList = ArrayList()
        barList = ArrayList()
        xList = ArrayList()

        val params = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        // Moves the title bar below the status bar by using the status bar height as the top
        // margin.
        params.topMargin = getStatusBarHeight()
        binding.rlTitle.layoutParams = params
        initRecyclerview()
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvUnbind.setOnClickListener {
            // The same button unbinds when a MAC is bound and otherwise opens the scan screen;
            // updateUi changes its text to match.
            if (isBindMac) {
                unbindRopeMac()
            } else {
                startActivity(Intent(this, RopeScanActivity::class.java))
            }
        }
        binding.ivBleState.setOnClickListener {
            changeBleStatus()
        }
    }

    /**
     * 初始化Recyclerview的布局
     */
    private fun initRecyclerview() {
        ///////////////////////////////////////////////////////////////////////////
        // 初始化recyclerview的刷新控件
        ///////////////////////////////////////////////////////////////////////////
        binding.smartRefreshLayout.setEnableRefresh(true)
        binding.smartRefreshLayout.setEnableLoadMore(false)
        binding.smartRefreshLayout.setEnableOverScrollDrag(true)
        binding.smartRefreshLayout.setEnableOverScrollBounce(true)
        binding.smartRefreshLayout.setEnableNestedScroll(true)
        // Scrolling on the inner NestedScrollView is turned off so that drag gestures reach the
        // refresh layout.
        binding.nestedScrollView.isNestedScrollingEnabled = false
        binding.smartRefreshLayout.setRefreshHeader(MaterialHeader(this))
        val manager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = manager
        // The adapter shares ropeList, so the list is cleared and refilled in place and never
        // reassigned.
        adapter = RopeDetailAdapter(this, ropeList)
        binding.recyclerview.adapter = adapter
        binding.smartRefreshLayout.setOnRefreshListener {
            // Passing false skips the loading dialog; the refresh animation ends when getData's
            // callbacks call closeHeaderOrFooter.
            getData(false)
            getRopeMac()
            getBleStatus()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initChat() {
        // The middle label uses integer division, so a maxValue of 250 shows 125 and a maxValue of
        // 5 shows 2.
        binding.tvMaxValue.text = maxValue.toString()
        binding.tvMiddleValue.text = (maxValue / 2).toString()
        val params = binding.barMax.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = NormalUtil.dpToPixel(15)
        binding.barMax.layoutParams = params

        val set1: BarDataSet
        // A new data set is built from barList on each call, so the chart always reflects the
        // latest dealChatData pass.
        set1 = BarDataSet(barList, "")
        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        binding.ropeChat.data = data
        binding.ropeChat.description.isEnabled = false

        set1.color = Color.parseColor("#FF6A2D")
        set1.isHighlightEnabled = false
        // Entries sit one x-unit apart, so each bar fills 35% of its slot.
        data.barWidth = 0.35f

        // Bar value labels are printed with zero decimal places.
        set1.valueFormatter = DefaultAxisValueFormatter(0)
        set1.valueTextSize = 8f
        set1.valueTextColor = Color.parseColor("#7F15161E")
        binding.ropeChat.legend.isEnabled = false
        //设置XY轴样式
        val xAxis = binding.ropeChat.xAxis
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = Color.parseColor("#7F15161E")
        xAxis.textSize = 12f
        xAxis.yOffset = 2f
        // Maps each bar's x index to xList at that index.
        xAxis.valueFormatter = IndexAxisValueFormatter(xList)
        val leftAxis = binding.ropeChat.axisLeft
        leftAxis.setDrawGridLines(false)
        // The tallest bar reaches the top of the left axis; when every count is 0, the maximum
        // equals the minimum.
        leftAxis.axisMaximum = maxValue.toFloat()
        leftAxis.axisMinimum = 0f
        binding.ropeChat.axisRight.isEnabled = false
        binding.ropeChat.axisLeft.isEnabled = false
        // The listener returns true for every touch, so it consumes all gestures and the chart
        // cannot be dragged, zoomed or highlighted.
        binding.ropeChat.setOnTouchListener(OnTouchListener { _: View?, _: MotionEvent? -> true })
        // The bars grow vertically over 1000 ms each time the chart is rebuilt.
        binding.ropeChat.animateY(1000)
        binding.ropeChat.notifyDataSetChanged()
        binding.ropeChat.invalidate()
    }


    override fun initData() {
    }

    @SuppressLint("NotifyDataSetChanged", "CheckResult")
    private fun getData(show: Boolean) {
        if (show) {
            // show is true only for the first load from onCreate; refreshes rely on the
            // pull-to-refresh header instead.
            LoadDataDialog.getInstance().showDialog(this)
        }
        MagicNet.getInstance().appService.ropeRecord
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        binding.smartRefreshLayout.closeHeaderOrFooter()
                        val jsonObject = JSONObject(json)
                        // "data" is read as a string and parsed again, and getString throws if a
                        // key is missing; any such throw lands in the catch after the dialog has
                        // already been dismissed.
                        val dataObject = JSONObject(jsonObject.getString("data"))
                        // Placeholder used when lastFreeRope is empty, so dealChatData always
                        // receives three beans.
                        var freeRope = RopeBean("0", "0", "")
                        if (!NormalUtil.isEmpty(dataObject.getString("lastFreeRope"))) {
                            freeRope = GsonBuilder().create().fromJson(dataObject.getString("lastFreeRope"), RopeBean::class.java)
                        }
                        var timeRope = RopeBean("0", "0", "")
                        if (!NormalUtil.isEmpty(dataObject.getString("lastTimeRope"))) {
                            timeRope = GsonBuilder().create().fromJson(dataObject.getString("lastTimeRope"), RopeBean::class.java)
                        }
                        var countRope = RopeBean("0", "0", "")
                        if (!NormalUtil.isEmpty(dataObject.getString("lastCountRope"))) {
                            countRope = GsonBuilder().create().fromJson(dataObject.getString("lastCountRope"), RopeBean::class.java)
                        }
                        // The Guava TypeToken captures the generic List<RopeBean> type that Gson
                        // needs to build list elements.
                        val type = object : TypeToken<List<RopeBean>>() {}.type
                        val tempList: List<RopeBean> =
                            GsonBuilder().create().fromJson(dataObject.getString("ropeRecord"), type)
                        // recordList is refilled in place before dealChatData reads it.
                        recordList.clear()
                        recordList.addAll(tempList)
                        dealChatData(freeRope, timeRope, countRope)
                    } catch (e: Exception) {
                        // A parse failure is only printed, so the chart and the rows keep whatever
                        // they showed before.
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // The failure path dismisses the dialog, shows the message and ends the
                    // refresh animation.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.smartRefreshLayout.closeHeaderOrFooter()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Registers the subscription in mDisposable together with the subscriptions of
                    // this screen's other requests.
                    mDisposable.add(d)
                }
            })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun dealChatData(freeRope: RopeBean, timeRope: RopeBean, countRope: RopeBean) {
        // Every derived list and maxValue are reset first, so repeated refreshes rebuild the data
        // rather than append to it.
        ropeList.clear()
        xList.clear()
        barList.clear()
        maxValue = 0
        for (i in recordList.indices) {
            val ropeBean = recordList[i]
            // ropeNum must be an integer string; any other value makes toInt throw, which is
            // caught in getData's onSuccess and leaves the chart and the rows unchanged.
            if (ropeBean.ropeNum.toInt() > maxValue) {
                maxValue = ropeBean.ropeNum.toInt()
            }
            val barEntry = BarEntry(i.toFloat(), ropeBean.ropeNum.toFloat())
            barList.add(barEntry)
            // A date of the form a-b-c yields the label c; a date with fewer than three parts adds
            // no label.
            val strings = ropeBean.ropeDate.split("-")
            if (strings.size > 2) {
                xList.add(strings[2])
            }
            // The last record's count is shown as today's count; with no records, tvTodayCount
            // keeps its previous text.
            if (i == recordList.size - 1) {
                binding.tvTodayCount.text = ropeBean.ropeNum
            }
        }
        // Builds three rows in a fixed order (free, timed, count), and each empty count or
        // duration is shown as "0".
        val freeRopeBean = RopeBean()
        freeRopeBean.title = getString(R.string.rope_text7)
        freeRopeBean.actualDateTime = freeRope.actualDateTime
        freeRopeBean.actualNum = freeRope.actualNum.ifEmpty { "0" }
        freeRopeBean.actualSecond = freeRope.actualSecond.ifEmpty { "0" }
        ropeList.add(freeRopeBean)

        val timeRopeBean = RopeBean()
        timeRopeBean.title = getString(R.string.rope_text8)
        timeRopeBean.actualDateTime = timeRope.actualDateTime
        timeRopeBean.actualNum = timeRope.actualNum.ifEmpty { "0" }
        timeRopeBean.actualSecond = timeRope.actualSecond.ifEmpty { "0" }
        ropeList.add(timeRopeBean)

        val countRopeBean = RopeBean()
        countRopeBean.title = getString(R.string.rope_text9)
        countRopeBean.actualDateTime = countRope.actualDateTime
        countRopeBean.actualNum = countRope.actualNum.ifEmpty { "0" }
        countRopeBean.actualSecond = countRope.actualSecond.ifEmpty { "0" }
        ropeList.add(countRopeBean)
        // The chart is rebuilt only after every list is filled, and the adapter is then told that
        // ropeList has changed.
        initChat()
        adapter.notifyDataSetChanged()
    }

    /**
     * 获取已绑定跳绳的MAC
     */
    @SuppressLint("CheckResult")
    private fun getRopeMac() {
        MagicNet.getInstance().appService.ropeMac
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // Unlike getData, this request shows no dialog of its own, so success has
                        // nothing to dismiss.
                        if (isFinishing) return
                        val jsonObject = JSONObject(json)
                        ropeMac = jsonObject.getString("data")
                        // An empty MAC string counts as not bound, and any other value counts as
                        // bound.
                        if (!NormalUtil.isEmpty(ropeMac)) {
                            isBindMac = true
                        } else {
                            isBindMac = false
                            ropeMac = ""
                        }
                        // Runs on both branches, so the button text and the labels always follow
                        // the latest response.
                        updateUi()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    /**
     * 更新UI
     */
    private fun updateUi() {
        // Picks the button and status texts from isBindMac, then shows ropeMac, which is empty
        // when no rope is bound.
        if (!isBindMac) {
            binding.tvUnbind.text = getString(R.string.go_bind_rope)
            binding.tvHadBind.text = getString(R.string.not_bind_rope)
        } else {
            binding.tvUnbind.text = getString(R.string.rope_text2)
            binding.tvHadBind.text = getString(R.string.rope_text1)
            binding.tvMac.text = ropeMac
        }
        binding.tvMac.text = ropeMac
    }

    @SuppressLint("CheckResult")
    private fun unbindRopeMac() {
        // The dialog blocks further taps until the server answers.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.delRopeMac()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.unbind_suc))
                        // Local binding state is cleared only after the server confirms the
                        // unbind, so a failed request leaves the rope shown as bound.
                        isBindMac = false
                        ropeMac = ""
                        updateUi()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    /**
     * 获取蓝牙状态
     */
    @SuppressLint("CheckResult")
    private fun getBleStatus() {
        MagicNet.getInstance().appService.deviceConfigData
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        val jsonObject = JSONObject(json)
                        // The Bluetooth flag can be null, and null is treated as off.
                        val bluetooth = GsonBuilder().create()
                            .fromJson(jsonObject.getString("data"), DeviceInfo::class.java)
                            .isBluetooth
                        bleStatus = bluetooth ?: false
                        // The icon mirrors bleStatus, with cb_on meaning enabled.
                        if (bleStatus) {
                            binding.ivBleState.setImageResource(R.mipmap.cb_on)
                        } else {
                            binding.ivBleState.setImageResource(R.mipmap.cb_off)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    /**
     * 改变蓝牙状态
     */
    @SuppressLint("CheckResult")
    private fun changeBleStatus() {
        LoadDataDialog.getInstance().showDialog(this)
        // Key/value pairs for the request body, asking the server to store the opposite of the
        // current state.
        val urlMap = arrayOf("bluetoothStatus", !bleStatus)
        MagicNet.getInstance().appService.setBleStatus(MagicUtil.getParamsBody(*urlMap))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        // bleStatus and the icon change only once the server accepts the new
                        // value, so the icon never shows a state the server rejected.
                        bleStatus = !bleStatus
                        if (bleStatus) {
                            binding.ivBleState.setImageResource(R.mipmap.cb_on)
                        } else {
                            binding.ivBleState.setImageResource(R.mipmap.cb_off)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // On failure bleStatus and the icon stay as they were, and only the message is
                    // shown.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }
}
