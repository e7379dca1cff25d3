/*
 * Builds the list of Wi-Fi devices from two sources: manual host:port entries (TYPE_WIFI) and
 * services found by NSD discovery (TYPE_NSD). Each discovery replaces the previous one. Found
 * services are resolved one at a time through a queue shared by queueResolve and resolveDone. A
 * resolved service is added on the UI thread unless its address is already listed or a newer
 * discovery has begun. A tap calls openProfile, which records the device on the home page and
 * starts the matching profile activity.
 */
package com.bradator.lpa_example.ui.wifi

import android.content.Context
import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradator.lpa_example.base.BaseActivity
import com.bradator.lpa_example.base.BaseProfileActivity
import com.bradator.lpa_example.ui.home.HomeFragment
import com.lxj.xpopup.XPopup
import tk.galnorix.watch.R
import tk.galnorix.watch.databinding.ActivityCommonBinding

/**
 * Adds a Wi-Fi device: the button asks for its address as host:port, and the devices that announce
 * themselves by NSD on the local network are listed too (pull down to look again). Connect opens the
 * device's profile list.
 */
class WifiScanActivity : BaseActivity<ActivityCommonBinding>() {

    private val items = mutableListOf<ItemEntity>()
    private val adapter = WifiScanAdapter(items)
    private lateinit var nsdManager: NsdManager
    private var discoveryListener: NsdManager.DiscoveryListener? = null
    /**
     * Holds resolves that wait behind the current one. It is read and changed together with
     * resolving under its own lock, because NSD callbacks as well as the UI thread use it.
     */
    private val pendingResolves = ArrayDeque<Pair<NsdServiceInfo, NsdManager.ResolveListener>>()
    private var resolving = false

    override fun initViews() {
        nsdManager = getSystemService(Context.NSD_SERVICE) as NsdManager
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener { _, _, position -> openProfile(this, items[position]) }
        binding.fab.setOnClickListener { inputAddress() }
        binding.refreshLayout.setOnRefreshListener { discover() }
        discover()
    }

    private fun inputAddress() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .autoOpenSoftInput(true)
            .asInputConfirm(getString(R.string.WIFI), "", "", "host:port") { text ->
                val host = text.substringBeforeLast(":").trim()
                val port = text.substringAfterLast(":", "").trim()
                if (host.isNotEmpty() && port.toIntOrNull() != null) {
                    // The port stays a string here, and address() parses it later with toInt.
                    items.add(ItemEntity(ItemEntity.TYPE_WIFI, wifiEntity = WifiEntity(host, host, port)))
                    adapter.notifyDataSetChanged()
                }
            }.show()
    }

    /** Drops the NSD rows and starts a new discovery; each service found is resolved and listed. */
    private fun discover() {
        // Stopping the old listener keeps one discovery running. Only NSD rows are cleared, and
        // manual rows stay.
        discoveryListener?.let { nsdManager.stopServiceDiscovery(it) }
        items.removeAll { it.itemType == ItemEntity.TYPE_NSD }
        adapter.notifyDataSetChanged()
        val listener = object : NsdManager.DiscoveryListener {
            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                // Captured so the resolve callback can tell whether this discovery is still the
                // current one.
                val discovery = this
                queueResolve(serviceInfo, object : NsdManager.ResolveListener {
                    override fun onServiceResolved(info: NsdServiceInfo) {
                        // Releases the queue first so the next resolve starts without waiting for
                        // the UI.
                        resolveDone()
                        runOnUiThread {
                            val item = ItemEntity(ItemEntity.TYPE_NSD, info)
                            // Results from a replaced discovery are dropped, and so are addresses
                            // already listed.
                            if (discoveryListener === discovery && items.none { address(it) == address(item) }) {
                                items.add(item)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }

                    // A failed resolve must still release the queue, or every later resolve would
                    // wait forever.
                    override fun onResolveFailed(info: NsdServiceInfo, errorCode: Int) { resolveDone() }
                })
            }

            override fun onServiceLost(serviceInfo: NsdServiceInfo) {}
            override fun onDiscoveryStarted(serviceType: String) {}
            override fun onDiscoveryStopped(serviceType: String) {}
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                // Clears the field only if no newer discovery replaced this one, so a refresh or
                // onDestroy won't stop a discovery that never started.
                runOnUiThread { if (discoveryListener === this) discoveryListener = null }
            }

            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) {}
        }
        discoveryListener = listener
        nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener)
        // The spinner ends at once, and results arrive later through the listener.
        binding.refreshLayout.finishRefresh()
    }

    /** Runs one NSD resolve at a time, since the platform rejects overlapping ones. */
    private fun queueResolve(info: NsdServiceInfo, listener: NsdManager.ResolveListener) {
        synchronized(pendingResolves) {
            // While a resolve is in flight, later ones wait in arrival order.
            if (resolving) {
                pendingResolves.addLast(Pair(info, listener))
                return
            }
            resolving = true
        }
        // Called outside the lock. resolving stays true until resolveDone finds the queue empty.
        nsdManager.resolveService(info, listener)
    }

    /** Starts the next queued resolve, if any. */
    private fun resolveDone() {
        val next = synchronized(pendingResolves) {
            // Taking a queued item keeps resolving true, so new requests keep queueing. The flag
            // turns false only when the queue is empty.
            pendingResolves.removeFirstOrNull().also { resolving = it != null }
        } ?: return
        nsdManager.resolveService(next.first, next.second)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the current discovery along with the screen.
        discoveryListener?.let { nsdManager.stopServiceDiscovery(it) }
    }

    companion object {
        /** The DNS-SD service type under which eSIM watches announce their TCP port. */
        const val SERVICE_TYPE = "_euicc._tcp."

        /** Opens the profile list of a listed device and keeps the device on the home page. */
        fun openProfile(context: Context, item: ItemEntity) {
            val (ip, port) = address(item)
            // Devices are matched by address, so opening one again does not add it twice to the
            // home page.
            if (HomeFragment.wifiDevices.none { address(it) == address(item) }) {
                HomeFragment.wifiDevices.add(item)
            }
            // NSD rows open WifiNSDActivity and manual rows open WifiProfileActivity, and both get
            // the same IP and port extras.
            val nsd = item.itemType == ItemEntity.TYPE_NSD
            context.startActivity(
                Intent(context, if (nsd) WifiNSDActivity::class.java else WifiProfileActivity::class.java)
                    .putExtra(BaseProfileActivity.EXTRA_IP, ip)
                    .putExtra(BaseProfileActivity.EXTRA_PORT, port)
            )
        }

        /**
         * NSD rows give the resolved host's IP and port. Manual rows parse the stored port string,
         * e.g. "8080" gives 8080. Each branch requires the field that matches the row type to be
         * set.
         */
        private fun address(item: ItemEntity): Pair<String, Int> =
            if (item.itemType == ItemEntity.TYPE_NSD) Pair(item.info!!.host.hostAddress!!, item.info.port)
            else Pair(item.wifiEntity!!.host, item.wifiEntity.port.toInt())
    }
}
