/*
 * Connects to a Wi-Fi eUICC device under the NSD connection type and refreshes its profile view. A
 * connected device is reused. Otherwise a new one is built from option's ip and port, and its IMEI
 * decides whether the connection succeeded.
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

class WifiNSDActivity : BaseProfileActivity<ActivityCommonBinding>() {

    override fun checkConnectStateAndUpdateProfileView() {
        scope.launch {
            if (device == null || !(device as EuiccWifiDevice).isConnected) {
                device = EuiccWifiDevice(
                    option.ip,
                    option.port
                )
                listenConnectState()
                // An empty or missing IMEI counts as a failed connection, so the device is closed
                // and the refresh ends as failed.
                if (device?.deviceInfo?.imei.isNullOrEmpty()) {
                    device?.close()
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
                } else {
                    // The app-wide client is replaced before updateProfileView runs.
                    App.instance.lPAdClient = LPAdClient.createLPAdClient(this@WifiNSDActivity, device as EuiccWifiDevice)
                    updateProfileView()
                }
            } else {
                updateProfileView()
            }
        }
    }

    override fun setConnectType() {
        setType(ConnectType.NSD)
    }

}
