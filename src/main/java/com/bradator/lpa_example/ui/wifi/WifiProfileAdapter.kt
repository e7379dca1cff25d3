/*
 * Binds each EuiccProfileInfo to an item_profile row showing its names, ICCID and state. Taps on
 * the row's edit, delete and enable controls are reported as child clicks.
 */
package com.bradator.lpa_example.ui.wifi

import android_.service.euicc.EuiccProfileInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import tk.galnorix.watch.R

/**

状态、Iccid、运营商、昵称、开启状态、编辑、删除
 */
class WifiProfileAdapter(private val profileInfos: MutableList<EuiccProfileInfo>) : BaseQuickAdapter<EuiccProfileInfo, BaseViewHolder>(R.layout.item_profile, profileInfos) {

    init {
        // Registering these ids lets the adapter's child-click listener receive taps on them.
        addChildClickViewIds(R.id.modify_img, R.id.delete_btn, R.id.enable_btn)
    }

    override fun convert(holder: BaseViewHolder, item: EuiccProfileInfo) {
        holder.setText(R.id.nickname, context.getString(R.string.nickname, item.nickname))
            .setText(R.id.provider_name, context.getString(R.string.provider_name, item.serviceProviderName))
            .setText(R.id.profile_name, item.profileName)
            .setText(R.id.iccid, context.getString(R.string.iccid, item.iccid))
            .setText(R.id.state, context.getString(if (item.state == 1) R.string.enabled else R.string.disabled))
            .setGone(R.id.enable_btn, item.state == 1)
    }
}
