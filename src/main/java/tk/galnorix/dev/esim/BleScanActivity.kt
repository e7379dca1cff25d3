/*
 * Lists nearby Bluetooth LE eSIM devices and connects to the one the user taps. On start it
 * requests the scan and connect permissions on Android 12 and later, or goes straight to turning
 * Bluetooth on. It then runs a low-power scan for up to 30 seconds and adds each result that
 * passes filterUuid, once per address, to bleList, which the adapter shows. A tap stops the scan,
 * opens an EuiccBleDevice on a coroutine, checks that it reports an IMEI, creates an LPAdClient
 * and queries the profile list. A zero result opens SimManageActivity, and every connection state
 * change is also posted to EventBus.
 */
package tk.galnorix.dev.esim

import android.Manifest
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.bradator.lpa_example.App
import com.bradator.lpa_example.data.db.BleDevice
import com.bradator.lpad.device.AbstractPbDevice
import com.bradator.lpad.device.EuiccBleDevice
import com.bradator.lpad.grpc.LPAdClient
import com.bradator.lpad.utils.ConnectionChangedListener
import com.bradator.lpad.utils.filterUuid

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tk.galnorix.AppCache
import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.bean.NormalEvent
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.util.JCConstant
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcBleScanBinding

/**
 * Registers itself as the ConnectionChangedListener of each device it opens, so that device's
 * status callbacks arrive in onConnectionChanged.
 */
class BleScanActivity : DevBaseTitleActivity(), ConnectionChangedListener {

    private lateinit var binding: AcBleScanBinding
    /**
     * Set to true between onResume and onPause. onConnectionChanged reads it, so state changes
     * that happen while the screen is in the background show no toast.
     */
    private var resume = false
    private lateinit var mAdapter: BleScanAdapter
    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * The same list object is handed to mAdapter, so every change here must be followed by
     * notifyDataSetChanged. Click positions index straight into it.
     */
    private lateinit var bleList: MutableList<BleDevice>
    /**
     * Blocks a second scan from starting. It is cleared by the timeout, by onScanFailed, by
     * connectDevice and by onDestroy.
     */
    private var isScanning: Boolean = false
    /**
     * Holds only the runnable that stops the scan after 30 seconds. Its callbacks are removed
     * before each new scan and in onDestroy.
     */
    private var handler: Handler? = null
    private lateinit var animationDrawable: AnimationDrawable
    private var animator: ObjectAnimator? = null
    private var currentPosition = -1
    private val job = Job()
    /**
     * The scope has no dispatcher, so launch runs on Dispatchers.Default. That is why UI work
     * inside it goes through runOnUiThread or withContext(Dispatchers.Main), and cancelling job in
     * onDestroy stops any connect that is still running.
     */
    private val scope = CoroutineScope(job)
    private var closeJob = Job()
    private val defaultSlotId = -1
    /**
     * The one currently opened device. Tapping scan, connecting again or receiving a new intent
     * closes it before anything else runs.
     */
    private var device : AbstractPbDevice?  = null
    override fun setLayoutView(): View {
        binding = AcBleScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        EventBus.getDefault().register(this)
        setStatusBarBgColor(resources.getColor(com.pellara.agora.R.color.white))
        baseBinding.normalTitle.root.setBackgroundColor(resources.getColor(com.pellara.agora.R.color.white))
        setTitleText(getString(R.string.title_devices))
        initView()
    }

    /**
     * When the activity is relaunched with a new intent, the previous connection is closed.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        device?.close()
    }
    override fun initData() {

    }

    override fun initView() {
        bleList = mutableListOf()
        // A Handler built with no arguments uses the current thread's looper, which is the main
        // thread here, so the timeout runnable runs on the UI thread.
        handler = Handler()
        val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter

        // The ivHint background must be an AnimationDrawable, otherwise this cast throws.
        animationDrawable = binding.ivHint.background as AnimationDrawable
        binding.recyclerview.apply {
            layoutManager = LinearLayoutManager(this@BleScanActivity)
            mAdapter = BleScanAdapter(this@BleScanActivity, bleList, 1)
            adapter = mAdapter
        }

        binding.rlScan.setOnClickListener {
            device?.close()
            // From Android 12 a scan needs BLUETOOTH_SCAN; without it the tap asks for it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermission()
            } else {
                startScan()
            }
        }

        // The position maps one to one onto bleList because the adapter shows that same list.
        mAdapter.setItemClickListener { view, position ->
            currentPosition = position
            connectDevice(bleList[position])
        }
        // On Android 12 and later, openBle runs only after the permissions are granted; on older
        // versions no runtime request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermission()
        }else{
            openBle()
        }
    }

    override fun onResume() {
        super.onResume()
        resume = true
    }

    override fun onPause() {
        super.onPause()
        resume = false
    }

    /**
     * When it is 1, jumpPage opens SimManageActivity and finishes this screen; any other value
     * shows a toast. jumpPage resets it to 0, so a later call that does not set it again shows the
     * toast.
     */
    internal var jumpState = 0
    private fun jumpPage() {
        runOnUiThread {
            if (jumpState == 0) {
                ToastUtil.showToast(getString(R.string.e_sim_hint16))
            }else if (jumpState == 1) {
                startActivity(Intent(this, SimManageActivity::class.java))
                finish()
            }
            jumpState = 0
        }
    }

    /**
     * On grant it continues into openBle. The denial handler is empty, so the screen stays idle.
     */
    fun requestPermission(){
        PermissionsUtil.requestPermission(
            this,
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            object : PermissionListener {
                override fun permissionGranted(permissions: Array<String>) {
                    openBle()
                }

                override fun permissionDenied(permissions: Array<String>) {
                }
            }
        )
    }
    /**
     * If Bluetooth is off, the system enable dialog opens with request code 100, and
     * onActivityResult picks the flow up again from there.
     */
    private fun openBle(){
        if (bluetoothAdapter.isEnabled) {
            startScan()
        } else {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan starts only when the user accepted the enable request and the adapter reports
        // itself enabled.
        if (resultCode == RESULT_OK && requestCode == 100) {
            if (bluetoothAdapter.isEnabled) {
                startScan()
            }
        }
    }

    private fun startScan() {
        // When location is off, the method returns with a long toast, before any list or scan
        // state has changed.
        if (!NormalUtil.isLocationEnabled(this)) {
            ToastUtil.showToastLong(getString(R.string.ble_locate_hint))
            return
        }

        if (isScanning) {
            ToastUtil.showToast(getString(R.string.e_sim_hint17))
            return
        }

        // The list is emptied first so that each scan shows only the devices found in this run.
        bleList.clear()
        mAdapter.notifyDataSetChanged()
        val settings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()
        // This filter has no criteria; devices are filtered in onScanResult through filterUuid.
        val scanFilter = ScanFilter.Builder()
            .build()
        // A timer left from an earlier run, for example after connectDevice stopped that scan, is
        // removed so it cannot end this new scan early.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            bluetoothAdapter.bluetoothLeScanner?.stopScan(mScanCallback)
            isScanning = false
            stopLoadingAnim()
        }, 30000)
        startLoadingAnim()
        isScanning = true
        bluetoothAdapter.bluetoothLeScanner?.startScan(
            mutableListOf(scanFilter),
            settings,
            mScanCallback
        )
    }

    /**
     * Exceptions are printed and swallowed so that an animation failure does not interrupt
     * scanning.
     */
    private fun startLoadingAnim() {
        try {
            binding.tvScan.visibility = View.VISIBLE
            animationDrawable.start()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private fun stopLoadingAnim() {
        try {
            // INVISIBLE hides the text but keeps its space in the layout.
            binding.tvScan.visibility = View.INVISIBLE
            animationDrawable.stop()
        } catch (error: Exception) {
            error.printStackTrace()
        }
    }

    private val mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            if (result != null) {
                result.device?.let {
                    if (result.filterUuid()) {
                        // Results are matched by address, so three advertisements from one device
                        // add only one row.
                        val existingDevice = bleList.firstOrNull { device -> device.address == it.address }
                        if (existingDevice == null) {
                            // The id is always 1L, and the name can be null for devices that
                            // advertise no name.
                            bleList.add(BleDevice(1L, it.name, it.address))
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }

        override
        fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        override
        // Resets the flag and the animation. The 30-second runnable is still pending and repeats
        // the same reset later.
        fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            isScanning = false
            stopLoadingAnim()
            MagicLog.e("========Scan Failed Error Code: $errorCode")
        }
    }

    //==========================connect service======================================
    private fun connectDevice(bleDevice: BleDevice) {
        device?.close()
        LoadDataDialog.getInstance().showDialog(this,false)
        // Stopping the scan first keeps bleList from growing while a connect is running.
        if (isScanning) {
            bluetoothAdapter.bluetoothLeScanner?.stopScan(mScanCallback)
            isScanning = false
            stopLoadingAnim()
        }
        device = EuiccBleDevice(this, BluetoothAdapter.getDefaultAdapter(), bleDevice.address)
        (device as EuiccBleDevice).intervalTime = 200
        (device as EuiccBleDevice).protocolLength = 2
       // The listener is attached before open(), so the connecting states are reported too.
       listenConnectState()
        // The device is published before open() succeeds, so AppCache.device also holds devices
        // that fail to open.
        AppCache.device = device

        scope.launch {
            // If open() returns false, nothing in this block dismisses the dialog.
            // onConnectionChanged does that for non-connected states while the screen is resumed.
            if ((device as EuiccBleDevice).open()) {
                val imei = device?.deviceInfo?.imei
                MagicLog.e("==========imei:$imei")
                if (imei.isNullOrEmpty()) {
                    // When the activity is finishing, this returns after closing the device,
                    // without dismissing the dialog.
                    device?.close()
                    if (isFinishing) return@launch
                    runOnUiThread {
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.e_sim_hint18))
                    }
                    MagicLog.e("==========imei号为空=====")
                    return@launch
                }
                // The client is created only after the IMEI check passes. It is kept on
                // App.instance and then used by updateProfileView.
                val lpAdClient = LPAdClient.createLPAdClient(this@BleScanActivity, device as EuiccBleDevice)
                App.instance.lPAdClient = lpAdClient
                updateProfileView()
            }
        }
    }

    private fun listenConnectState() {
        (device as EuiccBleDevice).setOnConnectionStatusListener(this)
    }

    /**
     * Any status outside the six handled values keeps the title_no_connection text and results in
     * stateInt 0.
     */
    override fun onConnectionChanged(status: Int) {
        if (isFinishing) return
        runOnUiThread {
            var connectionStatus = getString(R.string.title_no_connection)
            when (status) {
                2 -> {
                    connectionStatus = getString(R.string.state_connected)
                }

                0 -> {
                    connectionStatus = getString(R.string.state_disconnected)
                }

                1 -> {
                    connectionStatus = getString(R.string.state_connecting)
                }

                3 -> {
                    connectionStatus = getString(R.string.state_disconnecting)
                }

                4 -> {
                    connectionStatus = getString(R.string.state_time_out)
                }

                -1 -> {
                    // Status -1 also closes the device.
                    device?.close()
                    connectionStatus = getString(R.string.state_error)
                }
            }
            // The status is reduced to a flag: only status 2 gives 1, so status 4 for example
            // posts "0".
            var stateInt = 0
            when (status) {
                2 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_connected)}")
                    stateInt = 1
                }

                0 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_disconnected)}")
                    stateInt = 0
                }

                1 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_connecting)}")
                    stateInt = 0
                }

                3 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_disconnecting)}")
                    stateInt = 0
                }

                4 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_time_out)}")
                    stateInt = 0
                }

                -1 -> {
                    MagicLog.e("===连接state:${getString(R.string.state_error)}")
                    stateInt = 0
                }
            }
            EventBus.getDefault().post(NormalEvent(JCConstant.E_SIM_CONNECT_STATE, stateInt.toString()))
            // The toast and the dialog dismissal happen only for non-connected states while the
            // screen is in front. When connected, the dialog stays up until updateProfileView
            // dismisses it.
            if (stateInt!=1 && resume){
                ToastUtil.showToast(connectionStatus)
                LoadDataDialog.getInstance().dismiss()
            }
        }
    }

    private suspend fun updateProfileView() {
        // This runs on the scope's dispatcher. When no client is set, resp is null, resp?.result
        // is null rather than 0, and the else branch runs.
        val resp = App.instance.lPAdClient?.onGetEuiccProfileInfoList(defaultSlotId)
        if (resp?.result == 0){
            withContext(Dispatchers.Main) {
                LoadDataDialog.getInstance().dismiss()
                // When profiles is null, the let block is skipped, so the dialog closes but
                // jumpPage is never called.
                resp.profiles?.toList()?.let {
                    val profilesList = resp.profiles?.toMutableList()
                    MagicLog.e("====size:${profilesList?.size}")
                    if (!profilesList.isNullOrEmpty()) {
                        jumpState = 1
                        jumpPage()
                    }else{
                        jumpState = 1
                        jumpPage()
                    }
                }
            }
        }else{
            withContext(Dispatchers.Main) {
                LoadDataDialog.getInstance().dismiss()
                jumpState = 0
                jumpPage()
            }
            MagicLog.e("=========error resultCode：" + resp?.result)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun acceptEvent(event: NormalEvent) {
        when (event.from) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        handler?.removeCallbacksAndMessages(null)
        if (isScanning) {
            bluetoothAdapter.bluetoothLeScanner?.stopScan(mScanCallback)
            isScanning = false
        }
        // Cancelling job stops any connect coroutine still in flight at its next suspension point,
        // so it does not keep working for a destroyed activity.
        job.cancel()
        closeJob.cancel()
    }

}
