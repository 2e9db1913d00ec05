/*
 * Tells the avatar list's diff step whether two setting items are the same entry, by matching id,
 * and whether their content is unchanged, by full equality. Each content check is logged with both
 * items' variant maps.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.util.log.Logger2

class HostSettingComparator: AvatarListAdapter.DiffCallback<UserListHostSettingRecyclerView.SettingItem> {

    override fun areItemsTheSame(
        oldItem: UserListHostSettingRecyclerView.SettingItem,
        newItem: UserListHostSettingRecyclerView.SettingItem
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: UserListHostSettingRecyclerView.SettingItem,
        newItem: UserListHostSettingRecyclerView.SettingItem
    ): Boolean {

        // The equality result is returned unchanged; `also` only adds the log line.
        return (oldItem == newItem).also {
            Logger2.logInfo("devuser : $it \n old = : ${oldItem.toVariantMap()} \n new = : ${newItem.toVariantMap()}")
        }
    }
}
