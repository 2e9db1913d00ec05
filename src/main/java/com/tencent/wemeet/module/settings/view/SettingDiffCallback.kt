/*
 * Diff rules for AvatarListAdapter lists of SettingUiDataItem: two rows with the same name are
 * treated as one item, and their contents match only when equals holds.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class SettingDiffCallback: AvatarListAdapter.DiffCallback<SettingRecyclerView.SettingUiDataItem> {
    override fun areItemsTheSame(oldItem: SettingRecyclerView.SettingUiDataItem, newItem: SettingRecyclerView.SettingUiDataItem) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: SettingRecyclerView.SettingUiDataItem, newItem: SettingRecyclerView.SettingUiDataItem) = oldItem == newItem
}
