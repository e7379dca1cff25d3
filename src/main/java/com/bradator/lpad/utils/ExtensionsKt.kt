/*
 * Matches a BLE scan result's advertised service UUIDs against EUICC_SERVICE or against a saved
 * MAC address. Both checks return false when the scan record or its UUID list is absent. Matching
 * ignores case. In custom-attribute mode, the service check needs an exact match and the MAC check
 * always fails.
 */
@file:JvmName("ExtensionsKt")

package com.bradator.lpad.utils

import android.bluetooth.le.ScanResult
import com.bradator.lpad.device.EuiccGattAttributes

fun ScanResult.filterUuid(): Boolean {
    val serviceUuids = scanRecord?.serviceUuids ?: return false
    return if (EuiccGattAttributes.isCustomServiceAttribute()) serviceUuids.any { parcelUuid ->
        parcelUuid.uuid.toString() == EuiccGattAttributes.EUICC_SERVICE
    }
    else serviceUuids.any { parcelUuid ->
        val uuidString = parcelUuid.uuid.toString()
        // A 36-character UUID matches if its first 24 characters agree, or if its first 4 and last
        // 28 agree, which leaves characters 4 to 7 free.
        uuidString.startsWith(EuiccGattAttributes.EUICC_SERVICE.take(24), true) ||
                (uuidString.startsWith(
                    EuiccGattAttributes.EUICC_SERVICE.take(4),
                    true
                ) &&
                        uuidString.endsWith(
                            EuiccGattAttributes.EUICC_SERVICE.takeLast(
                                28
                            ), true
                        ))
    }
}

fun ScanResult.isSavedDevice(mac: String): Boolean {
    if (EuiccGattAttributes.isCustomServiceAttribute()) {
        return false
    }
    val serviceUuids = scanRecord?.serviceUuids ?: return false
    return serviceUuids.any { parcelUuid ->
        val serviceUuidString = parcelUuid.uuid.toString()
        val macString = mac.replace(":", "")
        // For MAC AA:BB:CC:DD:EE:FF, a UUID matches if it ends in AABBCCDDEEFF, or if its
        // characters 4 to 7 are EEFF.
        serviceUuidString.takeLast(12).equals(macString, true) ||
                macString.endsWith(serviceUuidString.substring(4, 8), true)
    }
}
