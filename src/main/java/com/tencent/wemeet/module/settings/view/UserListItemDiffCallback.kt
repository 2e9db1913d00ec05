package com.tencent.wemeet.module.settings.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter

/**
 * Adapts the untyped adapter callback to SettingItem; both arguments must be SettingItem
 * instances, since any other type or null makes the casts throw ClassCastException or
 * NullPointerException.
 */
class UserListItemDiffCallback : AvatarListAdapter.DiffCallback {
    open fun isSameItemId(oldItem: UserListSettingRecyclerView.SettingItem, newItem: UserListSettingRecyclerView.SettingItem): Boolean = oldItem.id == newItem.id

    /**
     * Content equality uses ==, so it depends on SettingItem's equals.
     */
    open fun isSameItemContent(oldItem: UserListSettingRecyclerView.SettingItem, newItem: UserListSettingRecyclerView.SettingItem): Boolean = oldItem == newItem

    override fun isSameItem(o1: Any?, o2: Any?): Boolean {
        return this.isSameItemId(o1 as UserListSettingRecyclerView.SettingItem, o2 as UserListSettingRecyclerView.SettingItem)
    }

    override fun isSameContent(o1: Any?, o2: Any?): Boolean {
        return this.isSameItemContent(o1 as UserListSettingRecyclerView.SettingItem, o2 as UserListSettingRecyclerView.SettingItem)
    }
}
