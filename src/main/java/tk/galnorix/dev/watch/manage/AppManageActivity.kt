/*
 * Shows the watch's app list: on creation, and again whenever an EDIT_REFRESH event arrives on the
 * EventBus, getData requests the app status list from the network service, parses its "data" array
 * into AppManageBean objects, and dealData replaces the appName of each recognised codeValue with
 * a localized string. The network callbacks run on an io thread, so each view change is posted
 * with runOnUiThread. The list object appList is created once and shared by reference with
 * AppManageAdapter; reloads clear and refill that same instance and then notify the adapter.
 * Tapping a row opens AppDetailActivity for that app.
 */
package tk.galnorix.dev.watch.manage

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.header.MaterialHeader
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.AppManageBean
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcAppManageBinding

/**
 * 应用管理
 */
class AppManageActivity : DevBaseTitleActivity() {
    /**
     * Set only in setLayoutView; every other use in this class expects that to have run already.
     */
    private lateinit var binding: AcAppManageBinding
    private lateinit var appList: MutableList<AppManageBean>
    private lateinit var appAdapter: AppManageAdapter


    override fun setLayoutView(): View {
        binding = AcAppManageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        setTitleText(getString(R.string.ama_text1))

        initView()
        getData(true)
    }

    override fun initData() {}
    override fun initView() {
        initRecyclerview()
    }

    private fun initRecyclerview() {
        // Created before the adapter because the adapter keeps this exact list; dealData later
        // mutates it in place, so it must not be reassigned.
        appList = ArrayList()
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        // Pull-to-refresh and load-more are both off and only over-scroll drag stays on, so
        // reloads here come only from onCreateActivity and acceptEvent.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableOverScrollDrag(true)

        val manager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = manager
        appAdapter = AppManageAdapter(this, appList)
        binding.recyclerview.adapter = appAdapter
        // Looks up the bean by the position the adapter reports and passes its appName (already
        // localized by dealData) and deviceAppId to the detail screen.
        appAdapter.setItemClick { v, position ->
            val bean = appList[position]
            startActivity(
                Intent(this, AppDetailActivity::class.java)
                    .putExtra("appName", bean.appName)
                    .putExtra("deviceAppId", bean.deviceAppId)
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        // Reloads without the loading dialog when EDIT_REFRESH is posted; ThreadMode.MAIN delivers
        // this on the main thread, and getData then moves the request to io.
        if (event.from == JCConstant.EDIT_REFRESH) {
            getData(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreateActivity so this activity stops receiving events
        // once destroyed.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 数据获取
     */
    private fun getData(isShow: Boolean) {
        // isShow is true only for the first load; the success, parse-error and failure paths each
        // call dismiss regardless.
        if (isShow) {
            LoadDataDialog.getInstance()
                .showDialog(this)
        }

        MagicNet.getInstance()
            .appService
            .appStatusList
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(object : MagicObserver() {
                override fun onSuccess(result: String) {
                    try {
                        if (isFinishing) return
                        val jsonObject = JSONObject(result)
                        // TypeToken keeps the generic List<AppManageBean> type so Gson builds
                        // beans rather than maps; a missing "data" key or malformed JSON throws
                        // and lands in the catch below.
                        val type: Type = object : TypeToken<List<AppManageBean>>() {}.type
                        val list: List<AppManageBean> = GsonBuilder().create()
                            .fromJson(jsonObject.getString("data"), type)
                        dealData(list)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // On a parse error the dialog and refresh header are reset, but appList
                        // keeps its previous contents.
                        runOnUiThread {
                            LoadDataDialog.getInstance()
                                .dismiss()
                            binding.refreshLayout!!.closeHeaderOrFooter()
                        }
                    }
                }

                override fun onFailed(result: String) {
                    try {
                        if (isFinishing) return
                        // Clears the loading state and shows the failure text from MagicObserver
                        // as a toast; appList is left unchanged.
                        runOnUiThread {
                            LoadDataDialog.getInstance()
                                .dismiss()
                            ToastUtil.showToast(result)
                            binding.refreshLayout!!.closeHeaderOrFooter()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // Adds the subscription to mDisposable from the base activity so it is held
                    // with the activity's other requests.
                    mDisposable.add(d)
                }
            })
    }

    private fun dealData(list: List<AppManageBean>) {
        for (bean in list) {
            // Maps server codes to localized display names, e.g. a bean with codeValue "SMS" gets
            // R.string.apm_sms; codes not listed keep the appName sent by the server. This runs on
            // the io thread before the list reaches the UI.
            when (bean.codeValue) {
                "CRD" -> bean.appName = getString(R.string.apm_call_history)
                "INF" -> bean.appName = getString(R.string.apm_notice)
                "SMS" -> bean.appName = getString(R.string.apm_sms)
                "VPB" -> bean.appName = getString(R.string.apm_video_play)
                "QRC" -> bean.appName = getString(R.string.apm_qrcode)
                "CAL" -> bean.appName = getString(R.string.apm_calculate)
                "MIG" -> bean.appName = getString(R.string.app_name_migu)
                "ALI" -> bean.appName = getString(R.string.app_name_ali)
                "ALK" -> bean.appName = getString(R.string.alarm_clock_watch)
                "APM" -> bean.appName = getString(R.string.apm_market)
                "DSH" -> bean.appName = getString(R.string.apm_plate_store)
                "FFF" -> bean.appName = getString(R.string.apm_friend)
                "FIL" -> bean.appName = getString(R.string.apm_file)
                "GAM" -> bean.appName = getString(R.string.apm_game)
                "HEA" -> bean.appName = getString(R.string.apm_health)
                "MOT" -> bean.appName = getString(R.string.apm_sport)
                "MUC" -> bean.appName = getString(R.string.apm_music)
                "PHO" -> bean.appName = getString(R.string.camera)
                "STE" -> bean.appName = getString(R.string.apm_step)
                "STW" -> bean.appName = getString(R.string.apm_second_watch)
                "AIA" -> bean.appName = getString(R.string.apm_aia)
                "CLS" -> bean.appName = getString(R.string.apm_class)
                "DIA" -> bean.appName = getString(R.string.watch_dial)
                "PBK" -> bean.appName = getString(R.string.contact_question)
                "WEC" -> bean.appName = getString(R.string.chat)
                "SET" -> bean.appName = getString(R.string.action_settings)
                "VDC" -> bean.appName = getString(R.string.video_call)
                "SKP" -> bean.appName = getString(R.string.rope_title)
                "ALB" -> bean.appName = getString(R.string.album)
                "XIM" -> bean.appName = getString(R.string.app_name_xima)
            }
        }
        // The shared list is changed and the adapter notified together on the main thread, where
        // the adapter reads that same list.
        runOnUiThread {
            appList!!.clear()
            appList!!.addAll(list)
            LoadDataDialog.getInstance()
                .dismiss()
            binding.refreshLayout!!.closeHeaderOrFooter()
            appAdapter!!.notifyDataSetChanged()
        }
    }
}
