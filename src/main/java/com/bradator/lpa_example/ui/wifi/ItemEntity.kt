/*
 * Wraps one scan-list row, tagged by itemType as either a WifiEntity or an NSD service, with the
 * other field left null.
 */
package com.bradator.lpa_example.ui.wifi

import android.net.nsd.NsdServiceInfo

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemEntity(override val itemType: Int, val info: NsdServiceInfo? = null, val wifiEntity: WifiEntity? = null) : MultiItemEntity {

    companion object {
        const val TYPE_WIFI = 0
        const val TYPE_NSD = 1
    }
}
