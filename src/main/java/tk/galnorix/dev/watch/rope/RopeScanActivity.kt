/*
 * Scans for Bluetooth LE devices whose name contains "YFY" or "YRS", lists them, and binds the
 * tapped device's address to the account through a network call. Start-up runs from initView. On
 * Android 12 and later it first requests permissions, then openBle either starts the scan or asks
 * the user to turn Bluetooth on (request code 100), and onActivityResult picks that up. startScan
 * and stopScanBle share the isScanning flag, the animation and bleList, which the adapter reads
 * directly. A successful bind closes the activity, and onDestroy stops any running scan.
 */
package tk.galnorix.dev.watch.rope

import android.Manifest
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.bradator.lpa_example.data.db.BleDevice

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import okhttp3.RequestBody

import tk.galnorix.dev.base.DevBaseTitleActivity
import tk.galnorix.dev.esim.BleScanAdapter
import tk.galnorix.dev.rxnet.MagicLog
import tk.galnorix.dev.rxnet.MagicNet
import tk.galnorix.dev.rxnet.MagicObserver
import tk.galnorix.dev.rxnet.MagicUtil
import tk.galnorix.dev.util.LoadDataDialog
import tk.galnorix.dev.util.NormalUtil
import tk.galnorix.dev.util.ToastUtil
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.AcRopeScanBinding

class RopeScanActivity : DevBaseTitleActivity() {
    private var handler: Handler? = null
    private lateinit var bleList:MutableList<BleDevice>
    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Set to true in startScan and back to false by stopScanBle and onScanFailed. While it is
     * true, a further startScan only shows a toast.
     */
    private var isScanning //是否正在扫描
            = false
    private lateinit var mAdapter:BleScanAdapter
    private var animator:ObjectAnimator? = null
    private lateinit var binding: AcRopeScanBinding
    override fun setLayoutView(): View {
        binding = AcRopeScanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreateActivity() {
        setTitleText(getString(R.string.rope_title))
        initView()
    }
    override fun initData() {
    }
    override fun initView() {
        bleList = ArrayList()
        // Created on the UI thread in initView, so the delayed stop posted in startScan runs on
        // the main looper.
        handler = Handler()
        // 初始化 Bluetooth adapter, 通过蓝牙管理器得到蓝牙适配器
        val bluetoothManager: BluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        bluetoothAdapter = bluetoothManager.adapter
        // The cast throws ClassCastException if the background of ivHint is not an
        // AnimationDrawable.
        animationDrawable = binding.ivHint.background as AnimationDrawable
        val manager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = manager
        // The adapter gets the same bleList instance, so clear and add calls on bleList followed
        // by notifyDataSetChanged are what update the rows.
        mAdapter = BleScanAdapter(this,bleList, 2)
        binding.recyclerview.adapter = mAdapter
        binding.rlScan.setOnClickListener {
            // From Android 12 a scan needs BLUETOOTH_SCAN; without it the tap asks for it again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                requestPermission()
            } else {
                startScan()
            }
        }
        // The position is used as an index straight into bleList, which works because the adapter
        // shows that same list.
        mAdapter.setItemClickListener { _, position ->
            //绑定
            bindRopeMac(bleList[position].address)
        }
        // Before Android 12 no runtime request is made here, and Bluetooth is checked straight
        // away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            requestPermission()
        }else{
            openBle()
        }

    }

    /**
     * Asks for BLUETOOTH_SCAN and BLUETOOTH_CONNECT together. When they are granted, openBle still
     * has to check whether Bluetooth is on.
     */
    fun requestPermission(){
        PermissionsUtil.requestPermission(this, arrayOf(Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT), object : PermissionListener{
            override fun permissionGranted(permission: Array<String>) {
                openBle()
            }

            // On denial nothing starts; a tap on rlScan asks again.
            override fun permissionDenied(permission: Array<String>) {

            }
        })
    }

    private fun openBle() {
        //检查蓝牙是否已开启
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // Request code 100 must match the case in onActivityResult, or the scan never starts
            // after the user enables Bluetooth.
            startActivityForResult(enableBtIntent, 100)
        } else {
            //开始搜索设备
            startScan()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan starts only on RESULT_OK for code 100 with the adapter actually enabled. If the
        // user declines, the screen stays idle until rlScan is tapped.
        if (resultCode == RESULT_OK) {
            when(requestCode){
                100-> {
                    //开始搜索设备
                    if (bluetoothAdapter.isEnabled) startScan()
                }
            }
        }
    }

    private lateinit var animationDrawable: AnimationDrawable

    private fun startScan() {
        // A second tap during a scan shows a toast instead of starting a second scan and a second
        // 30-second timer.
        if (isScanning){
            ToastUtil.showToast(getString(R.string.e_sim_hint17))
            return
        }
        bleList.clear()
        mAdapter.notifyDataSetChanged()
        val scanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_POWER)
            .build()
        // An empty filter matches every device, so the name filtering happens in onScanResult.
        val scanFilter = ScanFilter.Builder().build()
        // The scan always ends 30000 ms after it starts, through stopScanBle, unless the activity
        // has gone first.
        handler?.postDelayed({
            stopScanBle()
        },30000)
        startLoadingAnim()
        isScanning = true
        // If bluetoothLeScanner is null, no scan starts, but isScanning stays true and the
        // animation keeps running until the delayed stop fires.
        bluetoothAdapter.bluetoothLeScanner?.startScan(mutableListOf(scanFilter),scanSettings,mScanCallback)
    }

    /**
     * 开始扫描动画
     */
    private fun startLoadingAnim() {
        try {
            binding.tvScan.visibility = View.VISIBLE
            animationDrawable.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 停止扫描动画
     */
    private fun stopLoadingAnim() {
        try {
            binding.tvScan.visibility = View.INVISIBLE
            animationDrawable.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Callback results are deduplicated against bleList by address. For example, repeated results
     * from a device named "YRS-01" add only one row, and devices with an empty name or a name
     * without YFY or YRS are dropped.
     */
    private val mScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.device?.let {
                val isContains = bleList.any { device->device.address == it.address }
                if (isContains||NormalUtil.isEmpty(it.name)) return
                it.name?.let { name ->
                    if (!name.contains("YFY") && !name.contains("YRS")) return

                    val device = BleDevice(1, name,
                        it.address)
                    bleList.add(device)
                    mAdapter.notifyDataSetChanged()
                }

            }
        }

        // Batch results are not used. The scan settings here set no report delay, so results
        // arrive one by one through onScanResult.
        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)

        }

        // A failed start clears the flag and the animation straight away. The delayed stop posted
        // in startScan still runs later.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            isScanning = false
            stopLoadingAnim()
            MagicLog.e("========Scan Failed Error Code: $errorCode")
        }
    }

    /**
     * Called by the 30-second timer and by onDestroy. Any exception from the scanner is caught and
     * printed, so ending the scan never crashes the screen.
     */
    private fun stopScanBle() {
        try {
            bluetoothAdapter.bluetoothLeScanner?.stopScan(mScanCallback)
            isScanning = false
            stopLoadingAnim()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Sends the address as the "mac" field on an io thread and handles the result on the main
     * thread. The subscription is added to mDisposable, and the loading dialog stays up until
     * onFailed or onSuccess dismisses it.
     */
    private  fun bindRopeMac(mac:String){
        LoadDataDialog.getInstance().showDialog(this)
        val paramsBody: RequestBody =
            MagicUtil.getParamsBody(
                "mac", mac
            )
        MagicNet.getInstance()
            .getAppService().bindRopeMac(paramsBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : MagicObserver() {
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    mDisposable.add(d)
                }

                override fun onFailed(message: String) {
                    // Once the activity is finishing, the dialog and toast are left alone.
                    if (isFinishing) return
                    LoadDataDialog.getInstance().dismiss()
                    ToastUtil.showToast(message)
                }

                override fun onSuccess(json: String) {
                    try {
                        if (isFinishing) return
                        LoadDataDialog.getInstance().dismiss()
                        ToastUtil.showToast(getString(R.string.bind_suc))
                        // Finishing leads to onDestroy, which stops a scan that may still be
                        // running.
                        finish()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }


    override fun onDestroy() {
        super.onDestroy()
        stopScanBle()
    }
}
