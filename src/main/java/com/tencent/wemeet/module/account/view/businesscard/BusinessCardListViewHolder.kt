/*
 * Binds one business-card row. It fills the text and avatar from the item's map, picks the badge
 * and default-state drawables from integer fields, and wires the row's action views to the list
 * callback. Each tap hands the callback a map taken when the row was bound, so the action carries
 * the data the row showed.
 */
package com.tencent.wemeet.module.account.view.businesscard

import android.view.View
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.account.binding.BusinessCardDefaultBinding
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.view.setVisible

class BusinessCardListViewHolder(
    view: View,
    internal val listener: BusinessCardListView.BusinessCardListCallback
) : BaseViewHolder<Variant>(view) {

    private val binding = BusinessCardDefaultBinding.bind(view)

    override fun onBind(position: Int, item: Variant) {
        // The display reads the item's own map, while the click handlers capture this map from
        // item.copy() instead.
        val instance = item.copy().asMap()
        val data = item.asMap()
        data.getString("avatar").let { binding.layoutBusinessCardAvatar.setAvatar(it, data.getString("avatar_name")) }
        binding.tvBusinessCardDefault.text = data.getString("default_text")
        binding.tvBusinessCardDelete.text = data.getString("delete_text")
        binding.tvBusinessCardEdit.text = data.getString("edit_text")
        binding.tvBusinessCardName.text = data.getString("name")
        binding.tvBusinessCardPosition.text = data.getString("position")
        binding.tvBusinessCardCompany.text = data.getString("company")

        val flag = data.getInt("flag")
        // Other flag values hide the label icon, so a recycled holder keeps no earlier badge.
        when (flag) {
            // Flag 0 sets the uncertified drawable but shows it only when not_certified_enable is
            // true. For example, flag 0 with that field false leaves the label hidden.
            0 -> {
                binding.ivBusinessCardLabel.setBackgroundResource(R.drawable.wm_business_card_list_un_certification)
                binding.ivBusinessCardLabel.setVisible(data.getBoolean("not_certified_enable"))
            }
            1 -> {
                binding.ivBusinessCardLabel.setBackgroundResource(R.drawable.wm_ic_business_card_linkedin)
                binding.ivBusinessCardLabel.setVisible(true)
            }
            else -> {
                binding.ivBusinessCardLabel.setVisible(false)
            }
        }
        // Only is_default equal to 1 gets the selected border and icon; 0 or any other value gets
        // the normal pair. Both branches set both backgrounds, so a reused holder does not keep
        // the other state.
        if (data.getInt("is_default") == 1) {
            binding.layoutItemInner.setBackgroundResource(com.tencent.wemeet.module.account.R.drawable.wm_business_card_item_border_select)
            binding.ivBusinessCardDefault.setBackgroundResource(com.tencent.wemeet.module.account.R.drawable.wm_ic_business_card_item_select)
        } else {
            binding.layoutItemInner.setBackgroundResource(com.tencent.wemeet.module.account.R.drawable.wm_business_card_item_border_normal)
            binding.ivBusinessCardDefault.setBackgroundResource(com.tencent.wemeet.module.account.R.drawable.wm_ic_business_card_item_nomal)
        }
        // Listeners are set again on every bind, replacing those from the item the holder showed
        // before. The icon and the default text both raise onSwitchRequested, and all four
        // listeners use the same throttle value of 500.
        binding.ivBusinessCardDefault.setOnThrottleClickListener(500) {
            listener.onSwitchRequested(instance)
        }
        binding.tvBusinessCardDefault.setOnThrottleClickListener(500) {
            listener.onSwitchRequested(instance)
        }
        binding.tvBusinessCardEdit.setOnThrottleClickListener(500) {
            listener.onEditRequested(instance)
        }
        binding.tvBusinessCardDelete.setOnThrottleClickListener(500) {
            listener.onDeleteRequested(instance)
        }
    }

    companion object
}
