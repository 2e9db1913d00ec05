/*
 * Diff rules for AvatarListAdapter lists of AllSettingRecyclerView.SettingItem: identity comes
 * from id, and content equality comes from the item's own equals.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class AllSettingDiffCallback : AvatarListAdapter.DiffCallback<AllSettingRecyclerView.SettingItem> {
    override fun areItemsTheSame(
        oldItem: AllSettingRecyclerView.SettingItem,
        newItem: AllSettingRecyclerView.SettingItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: AllSettingRecyclerView.SettingItem,
        newItem: AllSettingRecyclerView.SettingItem
    ): Boolean {
        // Uses equals, so what counts as a content change depends on how SettingItem defines
        // equality.
        return oldItem == newItem
    }

}
