/*
 * Runs as a timer task that reports a timed-out request by calling the callback with code -2 and
 * null data.
 */
package com.bradator.lpad

import android.util.Log
import com.bradator.lpad.device.EuiccBleDevice
import java.util.TimerTask

class RequestTimeoutTask(val callback: EuiccBleDevice.BleResponseCallback) : TimerTask() {
    override fun run() {
        Log.d(EuiccBleDevice.TAG, "request timeout")
        callback.onResult(-2, null)
    }
}
