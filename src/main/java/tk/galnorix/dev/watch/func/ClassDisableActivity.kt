/*
 * Shows a screen listing class-time disable periods and lets the user open an editor for one of
 * them or add a new one. The intent extra "oldClass" chooses the mode. In the normal mode a list
 * of ClassDisableBean is fetched and read from the "disturbs" JSON array. In the legacy mode
 * device config is fetched and its comma-separated "disturbInfo" start-end string is split into
 * beans. All paths write into one shared list that the adapter also holds. A cached copy is shown
 * first, then replaced by the network result, and the list is saved back to DbManager in
 * onDestroy. An EventBus EDIT_REFRESH event or a pull-to-refresh reloads the data.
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
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.ClassDisableBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcClassDisableBinding

class ClassDisableActivity : DevBaseTitleActivity() {
    private lateinit var binding: AcClassDisableBinding

    /**
     * Read once from the intent in onCreateActivity; getData, the adapter and both launched editor
     * intents all branch on it.
     */
    private var oldClass: Boolean = false
    /**
     * Fallback of four zeroed ranges used by the legacy mode when the server sends no disturbInfo;
     * it is also handed to the editor on every row tap.
     */
    private var oldClassTime: String = ""

    private lateinit var classAdapter: ClassDisableAdapter
    /**
     * Same instance the adapter was built with, so every loader mutates it in place (clear/add)
     * rather than reassigning, and then calls notifyDataSetChanged.
     */
    private lateinit var list: MutableList<ClassDisableBean>

    override fun setLayoutView(): View? {
        binding = AcClassDisableBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * initView must run before getCache and getData because list, classAdapter and binding are
     * lateinit and are first assigned there; getCache fills rows synchronously, and the network
     * result later clears and replaces them.
     */
    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        oldClass = intent.getBooleanExtra("oldClass", false)
        setTitleText(getString(R.string.class_disabled))
        initView()
        getCache()
        getData()
    }

    override fun initView() {
        // Reset here, so the legacy parse falls back to four rows when disturbInfo is empty or
        // missing.
        oldClassTime = "00:00-00:00,00:00-00:00,00:00-00:00,00:00-00:00"

        list = mutableListOf()
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setEnableRefresh(true) // 开启下拉刷新
        binding.refreshLayout.setEnableLoadMore(false) // 关闭加载更多
        binding.refreshLayout.setEnableOverScrollDrag(true) // 开启越界拖动（仿苹果效果）
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = layoutManager
        classAdapter = ClassDisableAdapter(this, list, oldClass)
        // Sends the row's fields plus its position and the whole oldClassTime string.
        classAdapter.setItemClickListener { view: View?, position: Int ->
            val bean: ClassDisableBean = list[position]
            val intent = Intent(this@ClassDisableActivity, ClassDisableSetActivity::class.java)
            intent.putExtra("oldClass", oldClass)
            intent.putExtra("oldClassTime", oldClassTime)
            intent.putExtra("oldClassPosition", position)
            intent.putExtra("edit", true)
            intent.putExtra("id", bean.id)
            intent.putExtra("name", bean.name)
            intent.putExtra("enable", bean.isEnable)
            intent.putExtra("startTime", bean.startTime)
            intent.putExtra("endTime", bean.endTime)
            // period is only put when non-null, and it is cast to Serializable so the Serializable
            // overload of putExtra is chosen.
            if (bean.period != null) {
                intent.putExtra("period", bean.period as Serializable?)
            }
            startActivity(intent)
        }
        binding.recyclerview.adapter = classAdapter

        binding.ivAdd.setOnClickListener {
            try {
                // Caps the list at 8 entries; at 8 or more a toast is shown and the editor is not
                // opened.
                if (list.size >= 8) {
                    ToastUtil.showToast(R.string.code_1006008001)
                    return@setOnClickListener
                }
                val intent = Intent(this, ClassDisableSetActivity::class.java)
                intent.putExtra("oldClass", oldClass)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Pull-to-refresh goes through getData, so it follows the same mode switch as the first
        // load.
        binding.refreshLayout.setOnRefreshListener {
            getData()
        }
    }

    /**
     * Legacy mode delegates entirely to getConfigData; otherwise the per-item disable list is
     * requested.
     */
    private fun getData() {
        if (oldClass) {
            getConfigData()
            return
        }
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.getClassDisableData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String?) {
                    try {
                        // Skips all UI work when the activity is already closing.
                        if (isFinishing) {
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                        // Expected shape is {"data": {"disturbs": [...]}}; getString on the nested
                        // object returns its text, which is parsed again.
                        val baseData = org.json.JSONObject(json!!).getString("data")
                        val jsonObject = org.json.JSONObject(baseData)
                        val listType = object : TypeToken<List<ClassDisableBean>>() {}.type
                        val gson = GsonBuilder().create()
                        val classInfoList: List<ClassDisableBean> = gson.fromJson(jsonObject.getString("disturbs"), listType)
                        // Clearing first makes the server rows replace the cached rows from
                        // getCache instead of being appended to them.
                        list.clear()
                        if (classInfoList.isNotEmpty()) {
                            list.addAll(classInfoList)
                        }
                        classAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        classAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                    binding.refreshLayout.closeHeaderOrFooter()
                }

                // The subscription is also collected into mDisposable.
                override fun onSubscribe(disposable: Disposable) {
                    super.onSubscribe(disposable)
                    mDisposable.add(disposable)
                }
            })
    }

    /**
     * Legacy loader: builds rows from a single "start-end,start-end" string rather than from a
     * JSON array.
     */
    private fun getConfigData() {
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService.getDeviceConfigData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) {
                            return
                        }
                        LoadDataDialog.getInstance().dismiss()
                        val jsonObject = org.json.JSONObject(json)
                        val baseData = org.json.JSONObject(jsonObject.getString("data"))
                        // optString yields an empty string when the key is absent, so in that case
                        // oldClassTime keeps its current value.
                        val classTime: String = baseData.optString("disturbInfo")
                        if (!NormalUtil.isEmpty(classTime)) {
                            oldClassTime = classTime
                        }
                        // Example: "08:00-09:00,10:00-11:00" gives two enabled beans, 08:00→09:00
                        // and 10:00→11:00. A piece without "-" makes disableArray[1] throw, and
                        // the catch below then leaves only the rows added so far.
                        val timeArray = oldClassTime.split(",").toTypedArray()
                        list.clear()
                        for (time in timeArray) {
                            val disableArray = time.split("-").toTypedArray()
                            val classDisableBean = ClassDisableBean()
                            classDisableBean.isEnable = true
                            classDisableBean.startTime = disableArray[0]
                            classDisableBean.endTime = disableArray[1]
                            list.add(classDisableBean)
                        }
                        // Once any range is parsed the add control is hidden; nothing in this
                        // screen makes it visible again.
                        if (list.size > 0) {
                            binding.rlAdd.visibility = View.GONE
                        }
                        classAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        classAdapter.notifyDataSetChanged()
                        binding.refreshLayout.closeHeaderOrFooter()
                    }
                }

                override fun onFailed(message: String?) {
                    if (isFinishing) {
                        return
                    }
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
     * Reads back the {"data": [...]} text written by saveCache and appends it with Gson; when no
     * row or no json is stored, only the adapter refresh happens. Only JSONException is caught
     * here.
     */
    private fun getCache() {
        try {
            val classData = DbManager.getInstance().classData
            if (classData != null && classData.json != null) {
                val jsonObject = org.json.JSONObject(classData.json)
                val listType = object : TypeToken<List<ClassDisableBean>>() {}.type
                val gson = GsonBuilder().create()
                val classInfoList: List<ClassDisableBean> = gson.fromJson(jsonObject.getString("data"), listType)
                list.addAll(classInfoList)
            }
            classAdapter.notifyDataSetChanged()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes the current list with fastjson under the key "data", which is the layout getCache
     * expects. This runs in both modes, so legacy-mode rows are cached too.
     */
    private fun saveCache() {
        try {
            val detail = com.alibaba.fastjson.JSONObject()
            detail["data"] = list
            DbManager.getInstance().saveClassData(detail.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {

    }

    /**
     * Delivered on the main thread; only EDIT_REFRESH events trigger a reload, and all other
     * NormalEvent sources are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        if (event.from == JCConstant.EDIT_REFRESH) {
            getData()
        }
    }

    /**
     * The cache is saved before super.onDestroy while the list still holds the last loaded rows;
     * unregistering from EventBus comes last.
     */
    override fun onDestroy() {
        saveCache()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
