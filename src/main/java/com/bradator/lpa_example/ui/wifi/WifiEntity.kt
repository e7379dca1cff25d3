/*
 * Holds a named Wi-Fi endpoint, with the port kept as text.
 */
package com.bradator.lpa_example.ui.wifi

data class WifiEntity(val name: String, val host: String, val port: String)
