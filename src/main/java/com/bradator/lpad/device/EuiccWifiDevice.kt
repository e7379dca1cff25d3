/*
 * Wraps each request of the network device so that a result's code is turned into a connection
 * status and sent to an optional listener before the caller's callback sees the result. The
 * listener sits in one mutable field and can be replaced at any time. Requests that complete while
 * no listener is set still reach the caller, just without a status report.
 */
package com.bradator.lpad.device

import com.bradator.lpad.ResultCallback
import com.bradator.lpad.utils.ConnectionChangedListener

class EuiccWifiDevice(host: String, port: Int) : NetworkPbDevice(host, port) {

    private var connectionListener: ConnectionChangedListener? = null

    fun setOnConnectionStatusListener(listener: ConnectionChangedListener) {
        connectionListener = listener
    }

    override fun request(type: Int, data: ByteArray?, callback: ResultCallback<ByteArray?>) {
        super.request(type, data, object : ResultCallback<ByteArray?> {
            override fun onResult(code: Int, data: ByteArray?) {
                dispatchResult(this@EuiccWifiDevice, callback, code, data)
            }
        })
    }

    companion object {
        // Reports the connection status derived from the result code, then forwards the result.
        private fun dispatchResult(
            device: EuiccWifiDevice,
            callback: ResultCallback<ByteArray?>,
            resultCode: Int, data: ByteArray?
        ) {
            // Codes 0, -2 and -3 or -1 map to statuses 2, 4 and -1. Any other code, for example 5,
            // reaches the callback with no status change.
            when (resultCode) {
                0 -> {
                    device.connectionListener?.onConnectionChanged(2)
                    callback.onResult(resultCode, data)
                }
                -2 -> {
                    device.connectionListener?.onConnectionChanged(4)
                    callback.onResult(resultCode, data)
                }
                -3, -1 -> {
                    device.connectionListener?.onConnectionChanged(-1)
                    callback.onResult(resultCode, data)
                }
                else -> {
                    callback.onResult(resultCode, data)
                }
            }
        }
    }
}
