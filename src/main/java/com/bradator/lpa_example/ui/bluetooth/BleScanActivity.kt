/*
 * BLE variant of the profile screen. On each check it either reloads the profiles of a connected
 * device, connects at once to EXTRA_ADDRESS on first open, or gets Bluetooth permissions and power
 * and then scans. Scan results fill bleList, and the scan adapter takes over the shared
 * RecyclerView. A tap stops the scan and opens the device on the scope. If the device reports an
 * IMEI, this class installs the app-wide client, records the device on the home page and lists its
 * profiles.
 */
package com.bradator.lpa_example.ui.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.bradator.lpa_example.App
import com.bradator.lpa_example.base.BaseProfileActivity
import com.bradator.lpa_example.data.db.BleDevice
import com.bradator.lpa_example.ui.home.HomeFragment
import com.bradator.lpad.device.EuiccBleDevice
import com.bradator.lpad.grpc.LPAdClient
import com.bradator.lpad.utils.filterUuid
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tk.galnorix.dev.esim.BleScanAdapter
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.ActivityCommonBinding

/**
 * Adds a Bluetooth device: lists the eSIM watches a BLE scan finds (30 s; pull down to scan
 * again), connects to the one tapped (or to EXTRA_ADDRESS at once) and then shows its profiles.
 */
class BleScanActivity : BaseProfileActivity<ActivityCommonBinding>() {

    private val bleList = mutableListOf<BleDevice>()
    private lateinit var scanAdapter: BleScanAdapter
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private val handler = Handler(Looper.getMainLooper())
    private var isScanning = false
    /**
     * Does nothing unless a scan is running, so it can both be run directly and be posted as the
     * timeout.
     */
    private val stopScan = Runnable {
        if (isScanning) {
            bluetoothAdapter.bluetoothLeScanner?.stopScan(scanCallback)
            isScanning = false
        }
    }

    override fun setConnectType() {
        setType(ConnectType.BLE)
    }

    override fun initViews() {
        bluetoothAdapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        scanAdapter = BleScanAdapter(this, bleList, 1)
        scanAdapter.setItemClickListener { _, position -> connect(bleList[position]) }
        // Both adapters are ready before super.initViews, because it ends by calling
        // checkConnectStateAndUpdateProfileView, which may scan or connect at once.
        super.initViews()
    }

    override fun checkConnectStateAndUpdateProfileView() {
        val address = intent.getStringExtra(EXTRA_ADDRESS)
        // A device that is still connected only needs its profiles read again.
        if (device?.isConnected == true) {
            scope.launch { updateProfileView() }
        } else if (device == null && address != null) {
            // Only the address matters for connecting, so the id and name are filler.
            connect(BleDevice(1L, null, address))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionsUtil.requestPermission(
                this,
                arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
                object : PermissionListener {
                    override fun permissionGranted(permissions: Array<String>) {
                        openBle()
                    }

                    override fun permissionDenied(permissions: Array<String>) {
                        // A denied permission ends the spinner as failed.
                        finishRefresh(false)
                    }
                })
        } else {
            openBle()
        }
    }

    private fun openBle() {
        if (bluetoothAdapter.isEnabled) {
            startScan()
        } else {
            // Asks the user to turn Bluetooth on, and the answer arrives in onActivityResult.
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ENABLE_BT) {
            // Scans only if the user agreed and the adapter really is on.
            if (resultCode == RESULT_OK && bluetoothAdapter.isEnabled) startScan() else finishRefresh(false)
        }
    }

    private fun startScan() {
        // Scan results replace the profile list on screen until a device connects.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = scanAdapter
        handler.removeCallbacks(stopScan)
        // Stops any earlier scan and its timer, so only one scan and one timeout are live.
        stopScan.run()
        bleList.clear()
        scanAdapter.notifyDataSetChanged()
        isScanning = true
        // The empty ScanFilter matches every device, and the real filtering happens in
        // onScanResult.
        bluetoothAdapter.bluetoothLeScanner?.startScan(
            mutableListOf(ScanFilter.Builder().build()),
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build(),
            scanCallback
        )
        // Stops the scan after 30000 ms, i.e. 30 s.
        handler.postDelayed(stopScan, 30000)
        // The spinner ends as soon as the scan starts, not when it finishes.
        finishRefresh(true)
    }

    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            val found = result?.device ?: return
            // Keeps only results that pass filterUuid and whose address is not yet listed, so
            // repeated advertisements from one watch add a single row.
            if (result.filterUuid() && bleList.none { it.address == found.address }) {
                bleList.add(BleDevice(1L, found.name, found.address))
                scanAdapter.notifyDataSetChanged()
            }
        }

        override fun onScanFailed(errorCode: Int) {
            // Clears the flag so that stopScan skips a scan that never ran.
            isScanning = false
        }
    }

    private fun connect(bleDevice: BleDevice) {
        handler.removeCallbacks(stopScan)
        // Scanning stops and any earlier device is closed before a new connection is made.
        stopScan.run()
        device?.close()
        val bleEuicc = EuiccBleDevice(this, bluetoothAdapter, bleDevice.address)
        // device is set and the listener is attached before open, so status changes during opening
        // are reported.
        device = bleEuicc
        listenConnectState()
        scope.launch {
            // open runs on the scope's thread. A false result ends the refresh as failed.
            if (!bleEuicc.open()) {
                withContext(Dispatchers.Main) { finishRefresh(false) }
            } else if (bleEuicc.deviceInfo?.imei.isNullOrEmpty()) {
                bleEuicc.close()
                withContext(Dispatchers.Main) {
                    toast(R.string.e_sim_hint18)
                    finishRefresh(false)
                }
            } else {
                // Replaces the app-wide client, which every later profile read and operation uses.
                App.instance.lPAdClient = LPAdClient.createLPAdClient(this@BleScanActivity, bleEuicc)
                withContext(Dispatchers.Main) {
                    // The home list is a plain shared list, so it is changed on the main thread,
                    // and only once per address.
                    if (HomeFragment.bleDevices.none { it.address == bleDevice.address }) {
                        HomeFragment.bleDevices.add(bleDevice)
                    }
                }
                updateProfileView()
            }
        }
    }

    private fun finishRefresh(success: Boolean) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(success)
    }

    override fun onDestroy() {
        // The scan is stopped before super.onDestroy cancels the scope and closes the device.
        handler.removeCallbacks(stopScan)
        stopScan.run()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_ADDRESS = "address"
        private const val REQUEST_ENABLE_BT = 100
    }
}
