/*
 * Diff rules for AvatarListAdapter lists of LabSettingItem: two items with the same name are
 * treated as one item, and their contents match only when equals holds.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class LabSettingDiffCallback: AvatarListAdapter.DiffCallback<LabSettingRecyclerView.LabSettingItem> {
    override fun areItemsTheSame(oldItem: LabSettingRecyclerView.LabSettingItem, newItem: LabSettingRecyclerView.LabSettingItem) = oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: LabSettingRecyclerView.LabSettingItem, newItem: LabSettingRecyclerView.LabSettingItem) = oldItem == newItem
}
