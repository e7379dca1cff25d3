/*
 * Connects to a Wi-Fi eUICC device under the WIFI connection type and refreshes its profile view,
 * all inside one coroutine on scope.
 */
package com.bradator.lpa_example.ui.wifi

import com.bradator.lpa_example.App
import com.bradator.lpa_example.base.BaseProfileActivity
import com.bradator.lpad.device.EuiccWifiDevice
import com.bradator.lpad.grpc.LPAdClient
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.launch

import tk.galnorix.watch.databinding.ActivityCommonBinding
import tk.galnorix.watch.R

class WifiProfileActivity : BaseProfileActivity<ActivityCommonBinding>() {

    override fun checkConnectStateAndUpdateProfileView() {
        scope.launch {
            // Only a missing or disconnected device is replaced; a live connection goes straight
            // to updateProfileView.
            if (device == null || !(device as EuiccWifiDevice).isConnected) {
                device = EuiccWifiDevice(
                    option.ip,
                    option.port
                )
                listenConnectState()
                // A new device with no IMEI is treated as unreachable, so it is closed and the
                // pull-to-refresh ends with failure.
                if (device?.deviceInfo?.imei.isNullOrEmpty()) {
                    device?.close()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                } else {
                    // device?.let sets the app-wide client to null, rather than throwing, if
                    // device is null at this point.
                    App.instance.lPAdClient = device?.let { LPAdClient.createLPAdClient(this@WifiProfileActivity, it) }
                    updateProfileView()
                }
            } else {
                updateProfileView()
            }
        }
    }

    override fun setConnectType() {
        setType(ConnectType.WIFI)
    }

}
