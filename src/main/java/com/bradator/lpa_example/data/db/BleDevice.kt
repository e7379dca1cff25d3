package com.bradator.lpa_example.data.db

/**
 * A Bluetooth device found by a scan: its address is what a connection is made to.
 */
data class BleDevice(val id: Long, val name: String?, val address: String)
