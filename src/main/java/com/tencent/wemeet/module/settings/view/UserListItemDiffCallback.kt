/*
 * Supplies the avatar list adapter's diff checks for setting items. Two items count as the same
 * entry when their id fields match, and as unchanged when they are equal by ==. An item whose id
 * stays but whose other fields differ is therefore kept in place and rebound.
 */
package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

class UserListItemDiffCallback : AvatarListAdapter.DiffCallback<UserListSettingRecyclerView.SettingItem> {
    open fun isSameItemId(oldItem: UserListSettingRecyclerView.SettingItem, newItem: UserListSettingRecyclerView.SettingItem): Boolean = oldItem.id == newItem.id

    open fun isSameItemContent(oldItem: UserListSettingRecyclerView.SettingItem, newItem: UserListSettingRecyclerView.SettingItem): Boolean = oldItem == newItem

    /**
     * Both adapter callbacks delegate to the open helpers above, so the id and content rules are
     * defined in one place.
     */
    override fun areItemsTheSame(o1: UserListSettingRecyclerView.SettingItem, o2: UserListSettingRecyclerView.SettingItem): Boolean {
        return this.isSameItemId(o1 as UserListSettingRecyclerView.SettingItem, o2 as UserListSettingRecyclerView.SettingItem)
    }

    override fun areContentsTheSame(o1: UserListSettingRecyclerView.SettingItem, o2: UserListSettingRecyclerView.SettingItem): Boolean {
        return this.isSameItemContent(o1 as UserListSettingRecyclerView.SettingItem, o2 as UserListSettingRecyclerView.SettingItem)
    }
}
