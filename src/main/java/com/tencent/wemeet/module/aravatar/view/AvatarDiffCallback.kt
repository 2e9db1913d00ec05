package com.tencent.wemeet.module.aravatar.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter as ListAdapterBase

/**
 * Casts both items to Variant.Map, so the list must hold only maps or a ClassCastException
 * follows.
 */
class AvatarDiffCallback : ListAdapterBase.DiffCallback<Any?> {

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean =
        isSameAvatar(oldItem as Variant.Map, newItem as Variant.Map)

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean =
        isSameAvatarContent(oldItem as Variant.Map, newItem as Variant.Map)

    fun isSameAvatar(
        oldAvatar: Variant.Map,
        newAvatar: Variant.Map
    ): Boolean {
        // Two entries are the same item when their avatar ids match.
        return oldAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId") == newAvatar.getString(
            "ArAvatarSettingAvatarListFields_kStringAvatarInfoAvatarId"
        )
    }



    /**
     * A selected new item always counts as changed, so it rebinds on every diff; otherwise the
     * whole maps must be equal.
     */
    fun isSameAvatarContent(
        oldAvatar: Variant.Map,
        newAvatar: Variant.Map
    ): Boolean {
        val oldIconPath = oldAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoIconPath")
        val newIconPath = newAvatar.getString("ArAvatarSettingAvatarListFields_kStringAvatarInfoIconPath")
        val isSelected = newAvatar.getBoolean("ArAvatarSettingAvatarListFields_kBooleanAvatarInfoIsSelected")
        return oldIconPath==newIconPath && oldAvatar == newAvatar && !isSelected
    }
}
