/*
 * Shared profile screen for a connected eSIM device. initViews asks the subclass for its connect
 * type, reads the address extras, wires up the list and pull-to-refresh, and then calls the
 * subclass's checkConnectStateAndUpdateProfileView. Profile reads and operations run in the
 * coroutine scope through the client held in App.instance, and their results reach the UI on the
 * main thread. Connection callbacks toast each change of status, and onDestroy cancels the scope
 * and closes the device.
 */
package com.bradator.lpa_example.base

import android.view.View
import android.widget.Toast
import android_.service.euicc.EuiccProfileInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bradator.lpa_example.App
import com.bradator.lpa_example.ui.wifi.WifiProfileAdapter
import com.bradator.lpad.device.AbstractPbDevice
import com.bradator.lpad.device.EuiccBleDevice
import com.bradator.lpad.device.EuiccWifiDevice
import com.bradator.lpad.grpc.LPAdClient
import com.bradator.lpad.utils.ConnectionChangedListener
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tk.galnorix.watch.R

/**
 * The profile list of one device (layout activity_common): the subclass connects the device and
 * creates the client, this class lists the profiles and enables, deletes and renames them. Pull
 * down to connect again or reload.
 */
abstract class BaseProfileActivity<VB : ViewBinding> : BaseActivity<VB>(), ConnectionChangedListener {

    enum class ConnectType { WIFI, NSD, BLE }

    /** The address a Wi-Fi or NSD device listens on, from the extras EXTRA_IP and EXTRA_PORT. */
    class Option(val ip: String, val port: Int)

    private val job = Job()
    /**
     * The scope has no dispatcher, so launched work runs on Dispatchers.Default, and UI work
     * switches to Dispatchers.Main.
     */
    val scope = CoroutineScope(job)
    var device: AbstractPbDevice? = null
    lateinit var option: Option
    private var type = ConnectType.WIFI
    private var lastStatus: Int? = null
    /**
     * -1 is passed as the slot to every client call made in this class.
     */
    private val slotId = -1
    private val profiles = mutableListOf<EuiccProfileInfo>()
    /**
     * The adapter holds this same list, so updates clear and refill it in place and never replace
     * it.
     */
    private val profileAdapter = WifiProfileAdapter(profiles)

    abstract fun checkConnectStateAndUpdateProfileView()

    abstract fun setConnectType()

    fun setType(type: ConnectType) {
        this.type = type
    }

    override fun initViews() {
        // Runs first so that type is set before listenConnectState picks which device class to
        // cast to.
        setConnectType()
        // Missing extras give an empty IP and port 0.
        option = Option(intent.getStringExtra(EXTRA_IP) ?: "", intent.getIntExtra(EXTRA_PORT, 0))
        findViewById<View>(R.id.fab).visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        // A tap on a row's child view passes that view's id and the row's profile to operate.
        profileAdapter.setOnItemChildClickListener { _, view, position -> operate(view.id, profiles[position]) }
        showProfiles()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { checkConnectStateAndUpdateProfileView() }
        checkConnectStateAndUpdateProfileView()
    }

    fun showProfiles() {
        // Re-attaches the profile adapter, because BleScanActivity puts its scan adapter on the
        // same RecyclerView.
        findViewById<RecyclerView>(R.id.recyclerView).adapter = profileAdapter
    }

    fun listenConnectState() {
        // device must already be set and match type, since both casts are to non-null classes.
        if (type == ConnectType.BLE) {
            (device as EuiccBleDevice).setOnConnectionStatusListener(this)
        } else {
            (device as EuiccWifiDevice).setOnConnectionStatusListener(this)
        }
    }

    /** Reads the profiles through the current client and shows them. */
    suspend fun updateProfileView() {
        // Blocks the calling coroutine's thread, so callers run this from scope. With no client
        // the result is null and the error toast is shown.
        val result = App.instance.lPAdClient?.onGetEuiccProfileInfoList(slotId)
        withContext(Dispatchers.Main) {
            if (result?.result == 0) {
                profiles.clear()
                // A null list with result 0 leaves the screen empty.
                result.profiles?.let { profiles.addAll(it) }
                showProfiles()
                profileAdapter.notifyDataSetChanged()
            } else {
                toast(R.string.e_sim_hint23)
            }
            // Ends the pull-down spinner, marked successful only on result 0.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(result?.result == 0)
        }
    }

    private fun operate(viewId: Int, profile: EuiccProfileInfo) {
        when (viewId) {
            // The rename dialog is prefilled with the current nickname, or with empty text when
            // there is none, and the confirmed text is sent as typed.
            R.id.modify_img -> XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .autoOpenSoftInput(true)
                .asInputConfirm(getString(R.string.edit_name), "", profile.nickname ?: "", getString(R.string.input_name)) { text ->
                    runOperation(R.string.edit_suc) { it.onUpdateSubscriptionNickname(slotId, profile.iccid, text) }
                }.show()
            R.id.delete_btn -> runOperation(R.string.del_success) { it.onDeleteSubscription(slotId, profile.iccid) }
            R.id.enable_btn -> runOperation(R.string.e_sim_hint32) { it.onSwitchToSubscription(slotId, profile.iccid, false) }
        }
    }

    /** Runs one operation on the device; on result 0 the list is read again. */
    private fun runOperation(doneText: Int, operation: (LPAdClient) -> Int) {
        scope.launch {
            // With no client, resultCode is null and counts as a failure.
            val resultCode = App.instance.lPAdClient?.let(operation)
            withContext(Dispatchers.Main) {
                toast(if (resultCode == 0) doneText else R.string.e_sim_hint23)
            }
            // The reload happens only after a success and runs on the scope's thread;
            // updateProfileView switches to main by itself.
            if (resultCode == 0) {
                updateProfileView()
            }
        }
    }

    /** Shows the link state when it changes: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting, 4 timed out, -1 error. */
    override fun onConnectionChanged(status: Int) {
        // Drops repeats, so only changes are toasted. lastStatus starts as null, so the first
        // status always shows.
        if (status == lastStatus) return
        lastStatus = status
        val text = when (status) {
            0 -> R.string.state_disconnected
            1 -> R.string.state_connecting
            2 -> R.string.state_connected
            3 -> R.string.state_disconnecting
            4 -> R.string.state_time_out
            else -> R.string.state_error
        }
        // The toast is made on the UI thread whatever thread reports the status.
        runOnUiThread { toast(text) }
    }

    fun toast(text: Int) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels coroutines still running in scope before the device is closed.
        job.cancel()
        device?.close()
    }

    companion object {
        const val EXTRA_IP = "ip"
        const val EXTRA_PORT = "port"
    }
}
