/*
 * Shows the watch's scheduled power-on/power-off timers, filling the list first from a locally
 * cached copy and then from the network, and opens BootTimerSetActivity to add or edit an entry.
 * The oldBoot flag read at startup picks the source: when true, a single timer is built from the
 * device configuration; otherwise the timer list is fetched. One mutable list is shared with the
 * adapter, so each load changes it in place and then notifies the adapter. An EventBus
 * edit-refresh event reloads the list, and onDestroy writes the current list back to the cache.
 */
package tk.galnorix.dev.watch.func

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.BootTimerBean
import tk.galnorix.dev.bean.DeviceInfo
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcBootTimerBinding

/**
 * Description：开关机定时界面
 */
class BootTimerActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcBootTimerBinding
    /**
     * Read once from the launching intent and passed on to the adapter and to every
     * BootTimerSetActivity launch; true sends loading through getConfigData instead of the timer
     * list request.
     */
    private var oldBoot = false
    /**
     * The adapter holds this same instance, so loads must use clear/add/addAll on it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private lateinit var list: MutableList<BootTimerBean>
    private lateinit var timerAdapter: BootTimerAdapter

    override fun setLayoutView(): View {
        binding = AcBootTimerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        // Registered before any loading so an edit-refresh event posted while this screen is open
        // reaches acceptEvent; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
        oldBoot = intent.getBooleanExtra("oldBoot", false)
        setTitleText(getString(R.string.timing_starting))
        initView()
        // Must come after initView, because getCache appends to list and notifies timerAdapter,
        // both lateinit and created there; getData then replaces these entries when its request
        // succeeds.
        getCache()//先显示缓存的数据
        getData()
    }

    override fun initData() {}

    override fun initView() {
        list = ArrayList()
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)
        val manager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = manager
        timerAdapter = BootTimerAdapter(this, list, oldBoot)
        binding.recyclerview.adapter = timerAdapter
        binding.ivAdd.setOnClickListener {
            // At most five timers: with five entries a toast is shown and the set screen is not
            // opened.
            if (list.size >= 5) {//最大设置5组
                ToastUtil.showToast(R.string.max_input_5_data)
                return@setOnClickListener
            }
            startActivity(Intent(this, BootTimerSetActivity::class.java)
                    .putExtra("oldBoot", oldBoot))
        }
        binding.refreshLayout.setOnRefreshListener { getData() }
        // Sends the tapped entry's fields with edit set to true so the set screen edits that
        // timer; period is only added when it is not null.
        timerAdapter.setItemClickListener { _, position ->
            val bean = list[position]
            val intent = Intent(this, BootTimerSetActivity::class.java)
            intent.putExtra("oldBoot", oldBoot)
            intent.putExtra("edit", true)
            intent.putExtra("id", bean.id)
            intent.putExtra("startTime", bean.powerupTime)
            intent.putExtra("endTime", bean.shutdownTime)
            intent.putExtra("enable", bean.isEnable)
            intent.putExtra("name", bean.name)//名称
            if (bean.period != null) {//重复日期
                // The cast selects the Serializable overload of putExtra; it throws
                // ClassCastException if the period value is not Serializable.
                intent.putExtra("period", bean.period as Serializable)
            }
            startActivity(intent)
        }
    }

    /**
     * 获取列表
     */
    private fun getData() {
        // In oldBoot mode the timer list request is skipped entirely.
        if (oldBoot) {
            getConfigData()
            return
        }
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.bootTimerData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MagicObserver() {
                    override fun onSuccess(json: String?) {
                        try {
                            // Stops when the activity is finishing so no views are touched while
                            // the screen is closing.
                            if (isFinishing) return
                            LoadDataDialog.getInstance().dismiss()
                            // Expected shape: a "data" value holding an object whose "bootoffs"
                            // field is the timer array; getString returns "data" as text, which is
                            // parsed again.
                            val root = JSONObject(json!!)
                            val data = root.getString("data")
                            val dataObject = JSONObject(data)
                            val timers = GsonBuilder().create().fromJson<List<BootTimerBean>>(dataObject.getString("bootoffs"), BootTimerDataTypeToken().type)
                            // The list is replaced as a whole, so cached entries shown earlier are
                            // dropped; an empty "bootoffs" array leaves the list empty.
                            list.clear()
                            if (timers.isNotEmpty()) {
                                list.addAll(timers)
                            }
                            timerAdapter.notifyDataSetChanged()
                            binding.refreshLayout.closeHeaderOrFooter()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailed(message: String?) {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(message)
                        binding.refreshLayout.closeHeaderOrFooter()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        // Adds the subscription to the inherited mDisposable container so it can
                        // be disposed with the activity.
                        mDisposable.add(disposable)
                    }
                })
    }

    /**
     * 从设备配置中获取定时开关机
     */
    private fun getConfigData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.deviceConfigData
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : MagicObserver() {
                    override fun onSuccess(json: String) {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        val root = JSONObject(json)
                        // Here "data" is read as a DeviceInfo rather than a timer array; a null
                        // isBootUpStatus counts as disabled.
                        val deviceInfo = GsonBuilder().create().fromJson(root.getString("data"), DeviceInfo::class.java)
                        val startTime = deviceInfo.beginBootUp
                        val endTime = deviceInfo.endBootUp
                        val enable = deviceInfo.isBootUpStatus ?: false
                        val bean = BootTimerBean()
                        bean.name = getString(R.string.timing_starting)
                        bean.isEnable = enable
                        // Empty or missing times fall back to midnight, e.g. a blank beginBootUp
                        // gives powerupTime "00:00".
                        bean.powerupTime = if (NormalUtil.isEmpty(startTime)) "00:00" else startTime
                        bean.shutdownTime = if (NormalUtil.isEmpty(endTime)) "00:00" else endTime
                        list.clear()
                        // The list always holds exactly one entry here, so the add button row is
                        // hidden and no second timer can be added in this mode.
                        list.add(bean)
                        if (list.size > 0) {
                            binding.rlAdd.visibility = View.GONE
                        }
                        timerAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    }

                    override fun onFailed(message: String?) {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(message)
                        binding.refreshLayout.closeHeaderOrFooter()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        super.onSubscribe(disposable)
                        mDisposable.add(disposable)
                    }
                })
    }

    /**
     * 数据缓存
     */
    private fun getCache() {
        try {
            val bean = DbManager.getInstance().bootData
            // With no cached row or no stored json the list stays empty, but the adapter is still
            // notified.
            if (bean != null && bean.json != null) {
                val jsonObject = JSONObject(bean.json)
                val dataJson = jsonObject.getString("data")
                // The cache text is what saveCache writes, {"data": [...]}, so "data" holds the
                // timer array itself.
                val timers = GsonBuilder().create().fromJson<List<BootTimerBean>>(dataJson, BootTimerCacheTypeToken().type)
                list.addAll(timers)
            }
            timerAdapter.notifyDataSetChanged()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun saveCache() {
        try {
            val jsonObject = com.alibaba.fastjson.JSONObject()
            // Stores the whole list under "data", the same key getCache reads back.
            jsonObject["data"] = list
            DbManager.getInstance().saveBootData(jsonObject.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Only events from JCConstant.EDIT_REFRESH trigger a reload; all others are ignored.
        if (event.from == JCConstant.EDIT_REFRESH) {
            getData()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so whatever list is shown last, from the network or the
        // cache, is saved for the next opening.
        saveCache()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
