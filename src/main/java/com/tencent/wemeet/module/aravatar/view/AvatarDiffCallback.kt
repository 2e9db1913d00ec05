/*
 * Diff rules for avatar list items stored as Variant maps: identity is the avatar id string, and
 * equal content needs the same icon path, equal maps and an unselected new item.
 */
package com.tencent.wemeet.module.aravatar.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter as ListAdapterBase

/**
 * Compares avatar list items, which are Variant maps.
 */
class AvatarDiffCallback : ListAdapterBase.DiffCallback<Variant.Map> {

    override fun areItemsTheSame(oldItem: Variant.Map, newItem: Variant.Map): Boolean =
        isSameAvatar(oldItem, newItem)

    override fun areContentsTheSame(oldItem: Variant.Map, newItem: Variant.Map): Boolean =
        isSameAvatarContent(oldItem, newItem)

    fun isSameAvatar(
        oldAvatar: Variant.Map,
        newAvatar: Variant.Map
    ): Boolean {
        return oldAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId") == newAvatar.getString(
            "ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId"
        )
    }



    fun isSameAvatarContent(
        oldAvatar: Variant.Map,
        newAvatar: Variant.Map
    ): Boolean {
        val oldIconPath = oldAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoIconPath")
        val newIconPath = newAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoIconPath")
        val isSelected = newAvatar.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoIsSelected")
        // This returns false whenever the new item is selected, so a selected item is always
        // reported as changed and rebound even if its map is unchanged. For example, equal old and
        // new maps with isSelected true give false.
        return oldIconPath==newIconPath && oldAvatar == newAvatar && !isSelected
    }
}
