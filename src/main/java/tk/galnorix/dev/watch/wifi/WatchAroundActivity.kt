/*
 * Shows the Wi-Fi networks around the watch and lets the user send a chosen network's name and
 * password to it. Opening the screen starts a nearby-scan request and shows a loading dialog. The
 * scan result arrives later as a NormalEvent over EventBus. acceptEvent then dismisses the dialog
 * and refreshData replaces the contents of the list shared with WatchAroundAdapter. Tapping a row
 * opens InputPwdDialog, and its confirm sends an add request through addWifi.
 */
package tk.galnorix.dev.watch.wifi

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.bean.WatchWifiBean
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSelectWifiBinding

class WatchAroundActivity : DevBaseActivity() {
    private lateinit var binding: AcSelectWifiBinding
    /**
     * This is the same instance the adapter reads, so refreshData changes it in place instead of
     * reassigning it, and the adapter sees the change after notifyDataSetChanged.
     */
    private lateinit var wifiList: MutableList<WatchWifiBean>
    private lateinit var adapter: WatchAroundAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcSelectWifiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered before getData starts the request so a pushed scan result has a receiver;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this)
        // Must run before any event or network callback touches wifiList or adapter, since both
        // are lateinit and are created in initRecyclerview.
        initView()
        getData()
    }

    override fun initView() {
        val params = binding.wifiTitle.root.layoutParams as LinearLayout.LayoutParams
        // Moves the title bar down by the status bar height so it is not drawn underneath it.
        params.topMargin = getStatusBarHeight()
        binding.wifiTitle.root.layoutParams = params
        binding.wifiTitle.tvTitle.text = getString(R.string.wifi_func_text10)
        binding.wifiTitle.ivBack.setOnClickListener { finish() }
        binding.wifiTitle.tvOther.text = getString(R.string.other_count)
        binding.wifiTitle.llEdit.setOnClickListener {
            startActivity(Intent(this, AddWifiActivity::class.java))
        }
        initRecyclerview()
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly; events with any other
     * from value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Nearby wifi list pushed by the watch
        if (JCConstant.REFRESH_WIFI_LIST == event.from) {
            // Closes the loading dialog opened by getData even when the payload later fails to
            // parse.
            LoadDataDialog.getInstance().dismiss()
            refreshData(event.message)
        }
    }

    /**
     * Reads the wifis field of the JSON object as text and parses it with Gson into WatchWifiBean
     * items.
     */
    private fun refreshData(json: String) {
        try {
            val obj = JSONObject(json)
            val type = object : TypeToken<List<WatchWifiBean>?>() {}.type
            val aroundList: List<WatchWifiBean> = GsonBuilder().create().fromJson(obj.getString("wifis"), type)
            // The list is cleared only after parsing succeeds, so malformed input leaves the
            // previous list on screen.
            wifiList.clear()
            wifiList.addAll(aroundList)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initRecyclerview() {
        wifiList = ArrayList()
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = WatchAroundAdapter(this, wifiList)
        binding.recyclerview.adapter = adapter
        // The network name is read from wifiList when the row is tapped, so it matches the list
        // contents at that moment.
        adapter.setItemClickListener { view, position ->
            val dialog = InputPwdDialog(this@WatchAroundActivity)
            val wifiName = wifiList[position].name
            dialog.initDialog(wifiName)
            // The text the user types is sent as the password for the tapped network.
            dialog.setConfirmListener { _, input ->
                addWifi(wifiName, input)
            }
            dialog.showDialog()
        }
    }

    /**
     * This only starts the scan; onSuccess leaves the loading dialog open because acceptEvent
     * closes it when the list arrives.
     */
    private fun getData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService
            .deviceNearWifi
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        // Skipped while the activity is finishing; nothing else is done with the
                        // response here.
                        if (isFinishing) return
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // No dialog or toast work is done once the screen is finishing.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Adds the subscription to mDisposable from DevBaseActivity.
                    mDisposable.add(d)
                }
            })
    }

    /**
     * Sends the name and password as alternating key/value entries through
     * MagicUtil.getParamsBody; the loading dialog is closed on both success and failure.
     */
    private fun addWifi(name: String, pwd: String) {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService
            .addWifi(MagicUtil.getParamsBody(arrayOf("name", name, "pwd", pwd)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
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

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }

    override fun initData() {}

    override fun onDestroy() {
        super.onDestroy()
        // Balances the register call in onDestroy's counterpart, onCreate.
        EventBus.getDefault().unregister(this)
    }
}
