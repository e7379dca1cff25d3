/*
 * Shows the eSIM profiles on the device in a list and lets the user disable, enable, delete or
 * rename each one through App.instance.lPAdClient. initView picks the data source: when
 * AppCache.device is connected it loads live profiles on a background coroutine, otherwise it
 * fills the list from the JSON that onDestroy saved through DbManager. Each action first asks for
 * confirmation, then runs the client call in scope and hands the result code to
 * setOperationResult, which dismisses the loading dialog, may reset the device, shows a toast and
 * reloads the list. EventBus events keep connectState and the header in step, and onDestroy saves
 * the list, cancels the coroutines and closes the device.
 */
package tk.galnorix.dev.esim

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android_.service.euicc.GetEuiccProfileInfoListResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.common.reflect.TypeToken
import com.google.gson.GsonBuilder
import com.bradator.lpa_example.App
import com.bradator.lpad.device.EuiccBleDevice
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import tk.galnorix.AppCache
import tk.galnorix.dev.base.DevBaseActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.bean.SimProfileInfo
import tk.galnorix.dev.db.DbManager
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcSimManageBinding

/**
 * Registers itself as a global-layout listener so the header background can be sized once the
 * state bar has a measured height.
 */
class SimManageActivity : DevBaseActivity(), ViewTreeObserver.OnGlobalLayoutListener {
    private lateinit var binding: AcSimManageBinding
    /**
     * Holds whether the device was connected when the screen was set up. Every action checks it
     * first, and it only becomes true again through initView.
     */
    private var connectState = false
    private lateinit var mAdapter: SimManageAdapter
    private var isScanQR = false
    /**
     * Backing list shared with mAdapter. Within one setup it is cleared and refilled in place, not
     * replaced, so the adapter keeps reading the same object.
     */
    private lateinit var profileList: MutableList<SimProfileInfo>
    /**
     * Slot id passed to every client call on this screen.
     */
    val defaultSlotId = -1

    private val job = Job()
    /**
     * scope has no dispatcher of its own, so its coroutines run on Dispatchers.Default. That is
     * why UI work inside them goes through runOnUiThread or withContext(Dispatchers.Main).
     * Cancelling job cancels them all.
     */
    private val scope = CoroutineScope(job)
    private var closeJob = Job()
    /**
     * Set just before an enable or disable call, and by the reboot event, so that a successful
     * result resets the device. Delete and rename do not set it.
     */
    var needResetDevice = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AcSimManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EventBus.getDefault().register(this)
        // The post comes after registration, so this activity's own acceptEvent is among the
        // receivers of E_SIM_CLOSE_FIRST.
        EventBus.getDefault().post(NormalEvent(JCConstant.E_SIM_CLOSE_FIRST))
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the full setup again, so a new intent rebuilds the list and adapter and rereads the
        // connection state from AppCache.device.
        initView()
    }

    override fun initView() {
        //动态更改布局大小
        binding.rlBleState.viewTreeObserver.addOnGlobalLayoutListener(this)
        val params = binding.rlTitle.layoutParams as RelativeLayout.LayoutParams
        // Uses the status bar height as the title's top margin, which pushes the title below the
        // status bar.
        params.topMargin = getStatusBarHeight()
        binding.rlTitle.layoutParams = params
        // A fresh list and adapter are made on each call, which discards whatever the previous
        // setup showed.
        profileList = mutableListOf()
        initRecyclerview()
        // Only a non-null device counts as connected. The cast expects any device in AppCache to
        // be an EuiccBleDevice.
        connectState = if (AppCache.device != null) {
            (AppCache.device as EuiccBleDevice).isConnected
        } else {
            false
        }
        changeStateUI()
        MagicLog.e("====连接状态：$connectState")
        // Without a connection the cached profiles are shown. With one, the live list is fetched
        // off the main thread.
        if (!connectState) {
            getCache()
        } else {
            scope.launch { getProfileData() }
        }


        binding.ivBack.setOnClickListener { finish() }
        binding.rlScan.setOnClickListener {
            if (!connectState) {
                ToastUtil.showToast(getString(R.string.title_no_connection))
                return@setOnClickListener
            }
            startActivity(Intent(this, ScanCodeHintActivity::class.java))
        }
        binding.tvStateOperate.setOnClickListener {
            // Closes the current device and marks the screen disconnected before opening the scan
            // screen. The button does this whichever label it currently shows.
            AppCache.device?.close()
            connectState = false
            changeStateUI()
            // 跳到扫描页面重新连接
            startActivity(Intent(this, BleScanActivity::class.java))
        }
    }

    override fun onGlobalLayout() {
        // Sizes the top background to cover the status bar, title and state bar plus a fixed 87
        // dp. These heights exist only after layout, hence the layout listener. For example, a 72
        // px status bar, 60 px title and 150 px state bar give 282 px plus the converted 87 dp.
        val statusHeight = getStatusBarHeight()
        val topHeight = statusHeight + binding.tvTitle.height + binding.rlBleState.height + NormalUtil.dpToPixel(
            87
        )
        MagicLog.e("=======topHeight:$topHeight")
        val params = binding.rlTopBg.layoutParams as RelativeLayout.LayoutParams
        params.height = topHeight
        binding.rlTopBg.layoutParams = params
        // 及时移除控件的ViewTree监听
        binding.rlBleState.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    private fun changeStateUI() {
        // Switches icon, text, colour, button label and background between the connected and
        // disconnected looks, based only on connectState.
        if (connectState) {
            binding.ivBleState.setImageResource(R.mipmap.ic_ble_connected)
            binding.tvBleState.text = getString(R.string.connected)
            binding.tvBleState.setTextColor(resources.getColor(R.color.clr_00bf41))
            binding.tvStateOperate.text = getString(R.string.state_disconnecting)
            binding.rlBleState.setBackgroundResource(R.drawable.ble_state_gradient1)
        } else {
            binding.ivBleState.setImageResource(R.mipmap.ic_ble_unconnect)
            binding.tvBleState.text = getString(R.string.title_no_connection)
            binding.tvBleState.setTextColor(resources.getColor(R.color.clr_7e_black))
            binding.tvStateOperate.text = getString(R.string.menu_connect)
            binding.rlBleState.setBackgroundResource(R.drawable.ble_state_gradient2)
        }
    }

    private fun initRecyclerview() {
        val manager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = manager
        mAdapter = SimManageAdapter(this, profileList)
        (binding.recyclerview.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.recyclerview.adapter = mAdapter
        // Each listener maps the adapter position back to profileList, so that list must match the
        // adapter's data at click time.
        mAdapter.setDeleteListener { view, position ->
            val iccId = profileList[position].iccId
            deleteCard(position, iccId)
        }
        mAdapter.setOperateListener { view, position ->
            val profile = profileList[position]
            operateState(position, profile)
        }
        mAdapter.setEditListener { view, position ->
            val iccId = profileList[position].iccId
            editName(iccId)
        }
        mAdapter.setExpandListener { _, position ->
            val profile = profileList[position]
            // showState flips between 1 and 2, and any other value becomes 1. Profiles from
            // getProfileData start at 1.
            profile.showState = if (profile.showState == 1) 2 else 1
            mAdapter.notifyItemChanged(position)
        }
    }

    private fun operateState(position: Int, item: SimProfileInfo) {
        if (!connectState) {
            ToastUtil.showToast(getString(R.string.title_no_connection))
            return
        }
        // The dialog type comes from the profile's state: state 1 gives type 2, any other state
        // gives type 1.
        val operateType = if (item.state == 1) {
            2
        } else {
            1
        }
        val operateDialog = BleOperateDialog(this)
        operateDialog.initDialog(position, operateType)
        operateDialog.setConfirmListener { _, _ ->
            LoadDataDialog.getInstance().showDialog(this, false)
            scope.launch {
                // Set before the call so that a successful switch makes setOperationResult reset
                // the device.
                needResetDevice = true
                when (item.state) {
                    1 -> {
                        //禁用
                        val resultCode =
                            App.instance.lPAdClient?.onDisableSubscription(defaultSlotId, item.iccId)
                        // A null client yields a null code, which setOperationResult treats as a
                        // failure.
                        setOperationResult(resultCode, 1)
                    }
                    else -> {
                        //  开启
                        val resultCode =
                            App.instance.lPAdClient?.onSwitchToSubscription(
                                defaultSlotId,
                                item.iccId,
                                false
                            )
                        setOperationResult(resultCode, 2)
                    }
                }

            }
        }
        operateDialog.showDialog()
    }


    private fun deleteCard(position: Int, iccId: String) {
        if (!connectState) {
            ToastUtil.showToast(getString(R.string.title_no_connection))
            return
        }
        val operateDialog = BleOperateDialog(this)
        // Uses dialog type 3 and reports the code to setOperationResult as a delete, leaving
        // needResetDevice unchanged.
        operateDialog.initDialog(position, 3)
        operateDialog.setConfirmListener { view, position ->
            LoadDataDialog.getInstance().showDialog(this, false)
            scope.launch {
                val resultCode = App.instance.lPAdClient?.onDeleteSubscription(defaultSlotId, iccId)
                setOperationResult(resultCode, 3)
            }
        }
        operateDialog.showDialog()
    }


    private fun editName(iccId: String) {
        if (!connectState) {
            ToastUtil.showToast(getString(R.string.title_no_connection))
            return
        }
        // Opens an input popup. The confirmed text is sent unchanged as the new nickname for this
        // iccId.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .asInputConfirm(
                //标题和副标题
                getString(R.string.edit_name), "",
                //默认内容
                "",
                //提示文字
                getString(R.string.input_name),
                //点击回调
                { text ->
                    LoadDataDialog.getInstance().showDialog(this, false)
                    scope.launch {
                        val resultCode =
                            App.instance.lPAdClient?.onUpdateSubscriptionNickname(
                                defaultSlotId,
                                iccId,
                                text
                            )

                        setOperationResult(resultCode, 4)

                    }
                }).show()
    }

    private fun getProfileData() {
        // Blocks on the client calls, so it is only called from coroutines in scope. It reads the
        // profile list, fetches the EID once, and copies each entry into a SimProfileInfo with
        // showState 1 and that EID.
        val getEuiccProfileInfoListResult: GetEuiccProfileInfoListResult? =
            App.instance.lPAdClient?.onGetEuiccProfileInfoList(defaultSlotId)
        // A null client or null result makes result null, so the code falls through to the error
        // toast.
        if (getEuiccProfileInfoListResult?.result == 0) {
            // When the result is 0 but profiles is null, nothing changes, not even the no-data
            // hint.
            if (getEuiccProfileInfoListResult.profiles?.toList() != null) {
                val profileList1 = getEuiccProfileInfoListResult.profiles?.toMutableList()
                MagicLog.e("====size:" + profileList1?.size)
                val newList = mutableListOf<SimProfileInfo>()
                // An empty profile list still replaces the shown list, which leaves it empty and
                // shows the no-data text.
                if (!profileList1.isNullOrEmpty()) {
                    var mEid: String? =
                        App.instance.lPAdClient?.onGetEid(defaultSlotId)
                    profileList1.forEach {
                        val profile = SimProfileInfo()
                        profile.state = it.state
                        profile.iccId = it.iccid
                        profile.profileName = it.profileName
                        profile.serviceProviderName = it.serviceProviderName
                        profile.nickName = it.nickname
                        profile.showState = 1
                        profile.eid = mEid
                        newList.add(profile)
                    }
                }
                // The list and adapter are only changed on the main thread.
                runOnUiThread {
                    profileList.clear()
                    profileList.addAll(newList)
                    mAdapter.notifyDataSetChanged()
                    setHaveDataUi()
                }

            }
        } else {
            runOnUiThread {
                ToastUtil.showToast(getString(R.string.e_sim_hint23))
            }
            MagicLog.e("=========error resultCode：${getEuiccProfileInfoListResult?.result}")
        }
    }

    /**
     * 形参，操作类型   1：禁用 2：启用 3：删除 4：编辑器
     * */
    suspend fun setOperationResult(resultCode: Int?, operateType: Int) {
        // Needs a coroutine because of withContext. The loading dialog is dismissed first,
        // whatever the outcome. Only a code of 0 counts as success; null or any other value shows
        // the error toast and clears needResetDevice.
        runOnUiThread { LoadDataDialog.getInstance().dismiss() }
        if (resultCode == 0) {
            // After an enable, a disable or the reboot event, the device is reset and the screen
            // is marked disconnected. The list is still reloaded below.
            if (needResetDevice) {
                val device = AppCache.device
                device?.resetDevice()
                needResetDevice = false
                connectState = false
                withContext(Dispatchers.Main) {
                    ToastUtil.showToast(getString(R.string.watch_restart))
                    changeStateUI()
                }
                MagicLog.e("===========重启设备")
            }
            withContext(Dispatchers.Main) {
                // Type 5 from the reboot event matches no branch, so only the restart toast
                // appears for it.
                when (operateType) {
                    1 -> {
                        ToastUtil.showToast(getString(R.string.e_sim_hint33))
                    }
                    2 -> {
                        ToastUtil.showToast(getString(R.string.e_sim_hint32))
                    }
                    3 -> ToastUtil.showToast(getString(R.string.del_success))
                    4 -> ToastUtil.showToast(getString(R.string.edit_suc))
                }
            }
            MagicLog.e("===========更新列表")
            // Reloads from the client even when connectState was just set to false.
            getProfileData()
        } else {
            runOnUiThread {
                ToastUtil.showToast(getString(R.string.e_sim_hint23))
            }
            MagicLog.e("error: resultCode = $resultCode")
            needResetDevice = false
        }
    }

    /**
     * Delivered on the main thread. A reboot event runs the success path with needResetDevice set.
     * A connection-state event whose message is anything but "1" marks the screen disconnected,
     * while "1" does not mark it connected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        if (JCConstant.E_SIM_REBOOT == event.from) {
            needResetDevice = true
            scope.launch {
                setOperationResult(0, 5)
                isScanQR = false
            }
        } else if (JCConstant.E_SIM_CONNECT_STATE == event.from) {
            val value = event.message
            if (value != "1") {
                connectState = false
                changeStateUI()
            }
        }
    }

    private fun getCache() {
        // Reads the saved JSON, whose "data" field holds the array written by saveCache, and
        // parses it into the list with Gson. A database or parse error is printed and leaves the
        // list and the no-data hint as they were.
        try {
            val cache = DbManager.getInstance().simData
            if (cache != null) {
                // An empty stored string skips parsing, but the no-data hint is still updated
                // below.
                if (cache.json.isNotEmpty()) {
                    val jb = JSONObject(cache.json)
                    val datasType =
                        object : TypeToken<List<SimProfileInfo>>() {}.type
                    val cachedProfiles: List<SimProfileInfo> =
                        GsonBuilder().create().fromJson<List<SimProfileInfo>>(
                            jb.getString("data"),
                            datasType
                        )

                    profileList.clear()
                    profileList.addAll(cachedProfiles)
                    mAdapter.notifyDataSetChanged()
                }
            }
            setHaveDataUi()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setHaveDataUi() {
        // Shows the no-data text only when profileList is empty.
        if (profileList.size > 0) {
            binding.tvNoData.visibility = View.GONE
            MagicLog.e("=====GONE")
        } else {
            binding.tvNoData.visibility = View.VISIBLE
            MagicLog.e("=====VISIBLE")
        }
    }

    private fun saveCache() {
        // Writes the current list under "data" with fastjson and stores it. getCache reads the
        // same shape back with Gson. Errors are printed and nothing is saved.
        try {
            val jsonObj = com.alibaba.fastjson.JSONObject()
            jsonObj["data"] = profileList
            MagicLog.e(jsonObj.toString())
            DbManager.getInstance().saveSimData(jsonObj.toString())
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        //不需要重写
    }

    override fun onDestroy() {
        // Saves first, so the list shown last, live or cached, becomes the next offline view. Then
        // it unregisters from EventBus, cancels the coroutines started in scope and closes the
        // device.
        saveCache()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        job.cancel()
        closeJob.cancel()
        AppCache.device?.close()
    }

}
