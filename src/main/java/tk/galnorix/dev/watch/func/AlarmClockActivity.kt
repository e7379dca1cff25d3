/*
 * Lists the user's alarm clocks, first from a local database cache and then from the server, and
 * opens AlarmClockSetActivity to add or edit one. The shared list is the adapter's backing data:
 * getCache fills it at start, each successful getData replaces its contents, and onDestroy writes
 * it back to the cache. Pull-to-refresh and an EDIT_REFRESH event both reload from the server, so
 * the set screen can trigger an update after a change. The oldAlarm flag from the intent is passed
 * through unchanged to the adapter and the set screen.
 */
package tk.galnorix.dev.watch.func

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.AlarmClockBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcAlarmClockBinding

class AlarmClockActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcAlarmClockBinding

    /**
     * Shared by reference with clockAdapter; it is changed in place and followed by
     * notifyDataSetChanged, never reassigned, so the adapter keeps seeing the same object.
     */
    private lateinit var list: MutableList<AlarmClockBean>
    private lateinit var clockAdapter: AlarmClockAdapter

    /**
     * Read once from the "oldAlarm" extra and forwarded to the adapter and to both add and edit
     * launches.
     */
    private var oldAlarm = false

    override fun setLayoutView(): View {
        binding = AcAlarmClockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initData() {
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)

        oldAlarm = intent.getBooleanExtra("oldAlarm", false)
        setTitleText(getString(R.string.alarm_clock))

        // initView must run before getCache, because getCache writes to list and calls
        // clockAdapter, both lateinit and created in initView.
        initView()
        getCache()
        getData()
    }

    override fun initView() {
        list = mutableListOf()

        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)

        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        clockAdapter = AlarmClockAdapter(this, list, oldAlarm)
        binding.recyclerview.adapter = clockAdapter

        binding.ivAdd.setOnClickListener {
            try {
                // 已满，提示
                if (list.size >= 5) {
                    ToastUtil.showToast(R.string.max_input_5_data)
                    return@setOnClickListener
                }
                startActivity(
                    Intent(
                        this, AlarmClockSetActivity::class.java
                    ).putExtra("oldAlarm", oldAlarm)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            getData()
        }

        // Opens the set page in edit mode, passing the tapped alarm's fields so it can fill them
        // in.
        clockAdapter.setItemClickListener { view, position ->
            val bean: AlarmClockBean = list[position]
            startActivity(Intent(this, AlarmClockSetActivity::class.java).apply {
                putExtra("oldAlarm", oldAlarm)
                putExtra("edit", true)
                putExtra("id", bean.id)
                putExtra("name", bean.name);
                putExtra("enable", bean.isEnable);
                putExtra("time", bean.alarmTime);
                putExtra("period", bean.period as Serializable);
            })
        }
    }

    private fun getData() {
        // Dismissed in onSuccess and onFailed, but only when the page is not finishing by then.
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().getAppService().getAlarmClockData().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }

                override fun onSuccess(json: String) {
                    try {
                        // 页面已结束时不再处理
                        if (isFinishing) {
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                        // Expects a "data" value whose JSON holds an "alarms" array, e.g.
                        // {"data":{"alarms":[...]}}; a parse error is caught below before
                        // list.clear, leaving the list unchanged.
                        val data = JSONObject(json).getString("data")
                        val obj = JSONObject(data)
                        val type: Type = object : TypeToken<List<AlarmClockBean?>?>() {}.type
                        val dataList: List<AlarmClockBean> =
                            GsonBuilder().create().fromJson(
                                obj.getString("alarms"), type
                            )
                        // Server data replaces cached entries rather than merging, so an empty
                        // alarms array leaves the list empty.
                        list.clear()
                        if (!dataList.isEmpty()) {
                            list.addAll(dataList)
                        }
                        clockAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(message: String) {
                    // 页面已结束时不再处理
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.refreshLayout.closeHeaderOrFooter()
                }
            })
    }

    private fun getCache() {
        try {
            val watchData = DbManager.getInstance().alarmData
            var dataArray: List<AlarmClockBean>
            // With no cached record the list stays empty, but the adapter is still notified.
            if (watchData != null && watchData.json != null) {
                val array = JSONObject(watchData.json)
                val type: Type = object : TypeToken<List<AlarmClockBean?>?>() {}.type
                // Reads the "data" key that saveCache writes, so the two must keep the same
                // format.
                dataArray = GsonBuilder().create().fromJson(array.getString("data"), type)
                list.addAll(dataArray)
            }
            clockAdapter.notifyDataSetChanged()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun saveCache() {
        try {
            // Serialises the current list under "data" with fastjson, which getCache later reads
            // back with Gson.
            val array = com.alibaba.fastjson.JSONObject()
            array["data"] = list
            DbManager.getInstance().saveAlarmData(array.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        when (event.from) {
            // 更新闹钟
            JCConstant.EDIT_REFRESH -> getData()
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy so whatever list last held, from cache or server, is stored
        // for the next visit.
        saveCache()

        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
