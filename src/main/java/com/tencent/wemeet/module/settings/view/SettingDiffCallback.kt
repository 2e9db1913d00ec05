package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

/**
 * Setting rows are matched by name and redrawn when equals reports a difference.
 */
class SettingDiffCallback: AvatarListAdapter.ItemDiffCallback<SettingRecyclerView.SettingItem> {
    override fun areItemsTheSame(oldItem: SettingRecyclerView.SettingItem, newItem: SettingRecyclerView.SettingItem) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: SettingRecyclerView.SettingItem, newItem: SettingRecyclerView.SettingItem) = oldItem == newItem
}
