/*
 * Shows discovered devices in one list, both Wi-Fi entries and NSD services, using the item_wifi
 * layout for each. Taps on a row's connect view are reported as child clicks, and convert picks
 * the fields to show by itemType.
 */
package com.bradator.lpa_example.ui.wifi

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradator.lpad.utils.CommonUtils

import tk.galnorix.watch.R

class WifiScanAdapter(list: MutableList<ItemEntity>) : BaseMultiItemQuickAdapter<ItemEntity, BaseViewHolder>(list) {

    init {
        addItemType(ItemEntity.TYPE_WIFI, R.layout.item_wifi)
        addItemType(ItemEntity.TYPE_NSD, R.layout.item_wifi)
        addChildClickViewIds(R.id.tv_connect)
    }

    override fun convert(holder: BaseViewHolder, item: ItemEntity) {
        when(item.itemType) {
            ItemEntity.TYPE_WIFI -> {
                val wifiEntity = item.wifiEntity
                // A row without its matching field is left unbound, so it keeps whatever text the
                // layout or a recycled view already holds.
                if (wifiEntity != null) {
                    holder.setText(R.id.tv_name, wifiEntity.name)
                        .setText(R.id.tv_address, "${wifiEntity.host}:${wifiEntity.port}")
                }

            }

            ItemEntity.TYPE_NSD -> {
                val info = item.info
                if (info != null) {
                    holder.setText(R.id.tv_name, CommonUtils.getRealName(info.serviceName))
                        .setText(R.id.tv_address, "${info.host.hostAddress}:${info.port}")
                }
            }

        }

    }
}
