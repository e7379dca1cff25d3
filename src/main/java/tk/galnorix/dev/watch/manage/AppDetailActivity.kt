/*
 * Shows the time periods configured for one app, identified by the deviceAppId extra, together
 * with a master on/off switch for that app. Startup registers with EventBus, reads the extras,
 * builds the views, then loads the detail from the server. getData fills the list that is shared
 * with AppDetailAdapter and updates appIsEnable. changeStatus flips the master switch on the
 * server and updates the UI only after it succeeds. An EDIT_REFRESH event reloads the list
 * quietly, so edits made in AppManageTimeSetActivity show up on return.
 */
package tk.galnorix.dev.watch.manage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.Serializable
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.AppManageTimeBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.listener.IViewClickListener
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.DeviceDataUtil
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.MagicSPUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcAppDetailBinding

class AppDetailActivity : DevBaseTitleActivity() {
    /**
     * Defaults to 0 when the extra is missing. It is sent with every request and passed on to the
     * time-set screen.
     */
    private var deviceAppId = 0
    /**
     * The master switch. It gates the add button and the custom-time section, and it changes only
     * from server data or after a successful toggle.
     */
    private var appIsEnable = false
    private lateinit var binding: AcAppDetailBinding
    /**
     * This same instance is handed to AppDetailAdapter, so rows update by mutating it in place and
     * notifying; assigning a new list would leave the adapter showing the old one.
     */
    private lateinit var list: MutableList<AppManageTimeBean>
    private lateinit var detailAdapter: AppDetailAdapter

    override fun setLayoutView(): View {
        binding = AcAppDetailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        // Registered before the first load so refresh events can arrive; the matching unregister
        // is in onDestroy.
        EventBus.getDefault().register(this)
        val title = intent.getStringExtra("appName")
        deviceAppId = intent.getIntExtra("deviceAppId", 0)
        setTitleText(title)
        initView()
        // Passing true shows the loading dialog for the first load only.
        getData(true) }

    override fun initData() {}

    /**
     * Maps appIsEnable onto the switch icon and shows or hides the custom-time section.
     */
    private fun setStatus() {
        if (appIsEnable) {
            binding.ivState.setImageResource(R.mipmap.cb_on)
            binding.llCustomTime.visibility = View.VISIBLE
        } else {
            binding.ivState.setImageResource(R.mipmap.cb_off)
            binding.llCustomTime.visibility = View.GONE
        }
    }

    override fun initView() {
        // Created here, before the adapter is built and before getData runs, because
        // onCreateActivity calls initView first.
        list = ArrayList()
        setStatus()
        binding.ivAdd.setOnClickListener {
            // A disabled app cannot get new periods.
            if (!appIsEnable) {
                ToastUtil.showToast(getString(R.string.ama_text10))
                return@setOnClickListener
            }
            // Caps the list at three periods: with three rows the toast shows the limit with "3"
            // formatted in, and nothing opens.
            if (list.size >= 3) {
                ToastUtil.showToast(getString(R.string.most_time_period, "3"))
                return@setOnClickListener
            }
            // A new period is opened with only deviceAppId and no "edit" flag, which tells it
            // apart from the edit path below.
            startActivity(
                Intent(
                    this,
                    AppManageTimeSetActivity::class.java
                ).putExtra("deviceAppId", deviceAppId)
            )
        }
        binding.ivState.setOnClickListener {
            changeStatus()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = linearLayoutManager
        detailAdapter = AppDetailAdapter(this, list)
        binding.recyclerview.adapter = detailAdapter
        detailAdapter.setItemClickListener(object : IViewClickListener {
            override fun click(view: View?, position: Int) {
                // The adapter's position indexes straight into the shared list.
                val bean = list[position]
                val intent = Intent(this@AppDetailActivity, AppManageTimeSetActivity::class.java)
                intent.putExtra("edit", true)
                intent.putExtra("id", bean.id)
                intent.putExtra("startTime", bean.startTime)
                intent.putExtra("endTime", bean.endTime)
                // The cast selects the Serializable overload of putExtra; the extra is left out
                // when the period is null.
                bean.period?.let { intent.putExtra("period", it as Serializable) }
                startActivity(intent)
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Only EDIT_REFRESH events trigger a reload, and that reload shows no dialog.
        if (event.from == JCConstant.EDIT_REFRESH) {
            getData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * isShow controls only the loading dialog. The request runs on the io scheduler and its
     * callbacks run on the main thread.
     */
    private fun getData(isShow: Boolean) {
        if (isShow) LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService
            .getAppStatusDetail(deviceAppId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(str: String) {
                    try {
                        // Once the activity is finishing, the callback returns before touching any
                        // views.
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                        val jsonObject = JSONObject(str)
                        // getString on a nested object returns its JSON text, so "data" parses the
                        // same whether the server sends it as an object or as a string.
                        val dataObj = JSONObject(jsonObject.getString("data"))

                        val typeToken: Type =
                            object : TypeToken<List<AppManageTimeBean?>?>() {}.type
                        val gson = GsonBuilder().create()
                        val dataList = gson.fromJson<List<AppManageTimeBean>>(
                            dataObj.getString("appStatusConfigs"),
                            typeToken
                        )

                        // The switch changes only when the response has "enable"; otherwise the
                        // previous state is kept.
                        if (dataObj.has("enable")) {
                            appIsEnable = dataObj.getBoolean("enable")
                            setStatus()
                        }

                        // Clearing first makes a reload replace the rows rather than append to
                        // them; an empty response leaves the list empty.
                        list.clear()
                        if (dataList.isNotEmpty()) {
                            list.addAll(dataList)
                        }
                        detailAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(str: String?) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                        ToastUtil.showToast(str)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Added to mDisposable, which the base class provides.
                    mDisposable.add(d)
                }
            })
    }

    private fun changeStatus() {
        // The target state is computed up front but applied only on success. For example, when
        // appIsEnable is false the request sends status true.
        val finalStatus = !appIsEnable
        // The array alternates parameter names and values.
        val body = MagicUtil.getParamsBody(
            arrayOf<Any?>(
                "deviceAppId",
                deviceAppId,
                "imei",
                MagicSPUtil.getImei(),
                "status",
                finalStatus
            )
        )
        LoadDataDialog.getInstance().showDialog(this)
        MagicNet.getInstance().appService
            .changeAppStatus(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(str: String) {
                    try {
                        if (isFinishing) return
                        // The UI follows the server: the icon and section change only once the
                        // request succeeds.
                        appIsEnable = finalStatus
                        setStatus()
                        LoadDataDialog.getInstance().dismiss()

                        DeviceDataUtil.getInstance().postRefresh()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(str: String?) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()

                        ToastUtil.showToast(str)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }
            })
    }
}
