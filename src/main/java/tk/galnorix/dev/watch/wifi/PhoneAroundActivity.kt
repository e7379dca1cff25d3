/*
 * Lists nearby Wi-Fi networks from the system scan and sends a chosen network's name and password
 * to the server. onCreate builds the view, registers a receiver for scan-result broadcasts and
 * starts a scan. Each broadcast refills the shared wifiList in place, and the adapter reads that
 * same list. Pull-to-refresh scans again. Tapping a row opens a password dialog whose confirm
 * handler posts the name and password. The loading dialog opens before each scan or request and
 * closes when results or a server reply arrive.
 */
package tk.galnorix.dev.watch.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSelectWifiBinding

class PhoneAroundActivity : DevBaseActivity() {
    private lateinit var binding : AcSelectWifiBinding
    private lateinit var wifiManager: WifiManager
    /**
     * The adapter holds this same instance. refreshWifiList clears and refills it, so assigning a
     * new list here would leave the adapter showing the old one.
     */
    private lateinit var wifiList: MutableList<ScanResult>
    private lateinit var adapter: PhoneAroundAdapter
    /**
     * Stays null until registerWifiScan runs; unregisterWifi skips unregistering while it is null.
     */
    private var wifiReceiver: WifiReceiver ?= null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcSelectWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Must exist before initView, because initRecyclerview hands it to the adapter.
        wifiList = ArrayList()

        // initView has to come before registerWifiScan, since refreshWifiList uses the lateinit
        // adapter that initRecyclerview sets.
        initView()
        registerWifiScan()
    }

    override fun initView() {
        // Moves the title bar down by the status bar height. The cast requires the title root's
        // parent to be a LinearLayout.
        binding.wifiTitle.root.layoutParams = (binding.wifiTitle.root.layoutParams as LinearLayout.LayoutParams).apply {
            topMargin = getStatusBarHeight()
        }
        binding.wifiTitle.tvTitle.text = getString(R.string.wifi_func_text10)

        binding.tvDesc.text = getString(R.string.wifi_func_text8)

        // 标题部分
        binding.wifiTitle.ivBack.setOnClickListener { finish() }
        binding.wifiTitle.tvOther.text = getString(R.string.grade_l)
        binding.wifiTitle.llEdit.setOnClickListener {
            startActivity(Intent(this, AddWifiActivity::class.java))
        }

        initRecyclerview()
    }

    private fun initRecyclerview() {
        binding.refreshLayout.apply {
            setRefreshHeader(MaterialHeader(this@PhoneAroundActivity))
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableOverScrollDrag(true)
        }

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = PhoneAroundAdapter(this, wifiList)
        binding.recyclerview.adapter = adapter
        adapter.setItemClickListener { _, position ->
            // 输入密码弹窗
            val ssid = wifiList[position].SSID
            InputPwdDialog(this).apply {
                // The dialog uses the SSID at the clicked position when it opens. The confirm
                // handler below sends that same SSID.
                initDialog(ssid)
            }.also {
                it.setConfirmListener { _, pwd ->
                    MagicLog.e(pwd)
                    addWifi(ssid, pwd)
                }
            }.showDialog()

        }

        // 下拉刷新
        binding.refreshLayout.setOnRefreshListener {
            // The pull header stays open until refreshWifiList closes it after the next results
            // broadcast.
            startScan()
        }
    }

    private fun registerWifiScan() {
        wifiReceiver = WifiReceiver()
        val intentFilter = IntentFilter().apply {
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        }
        // Registered before the first startScan so that scan's results broadcast is received.
        registerReceiver(wifiReceiver, intentFilter)
        startScan()
    }

    private fun startScan() {
        // Stays shown until refreshWifiList dismisses it.
        LoadDataDialog.getInstance().showDialog(this)
        // If Wi-Fi is off, it is switched on first; a scan is requested in both branches.
        if (wifiManager.isWifiEnabled) {
            wifiManager.startScan()
        } else {
            wifiManager.isWifiEnabled = true
            wifiManager.startScan()
        }
    }

    inner class WifiReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {
                MagicLog.d("---刷新列表")
                refreshWifiList()
            }
        }
    }

    private fun refreshWifiList() {
        // Cleared in place so the adapter sees the new contents after notifyDataSetChanged.
        wifiList.clear()
        val scanResults = wifiManager.scanResults
        scanResults.forEach {
            MagicLog.e(it.toString())
            // Results with an empty SSID are dropped. Only frequencies below 5000 MHz are kept, so
            // 2437 stays and 5180 is dropped.
            if (!NormalUtil.isEmpty(it.SSID)) {
                // 只保留2.4G
                if (it.frequency < 5000) wifiList.add(it)
            }
        }
        // Rebinds every row, then closes the pull header and the loading dialog that startScan
        // opened.
        adapter.notifyDataSetChanged()
        binding.refreshLayout.closeHeaderOrFooter()
        LoadDataDialog.getInstance().dismiss()
    }

    private fun addWifi(wifiName: String, pwd: String) {
        LoadDataDialog.getInstance().showDialog(this)
        // Body carries the keys name and pwd with the SSID and password as entered.
        val body = MagicUtil.getParamsBody("name", wifiName, "pwd", pwd)
        MagicNet.getInstance().appService.addWifi(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onSuccess(json: String) {
                    try {
                        // Skips the dialog and toast work once the activity is finishing.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.add_success))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }
            })
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        unregisterWifi()
    }

    private fun unregisterWifi() {
        try {
            // Any exception from unregistering is caught and printed so teardown still finishes.
            wifiReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
