package com.tencent.wemeet.module.member.view.openappshare

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * What the share confirm dialog shows: its title and button texts, the avatars of the chosen
 * members, and the shared app's title, description, icon and name.
 */
class ShareConfirmData(
    private val title: String,
    private val cancelButtonTitle: String,
    private val confirmButtonTitle: String,
    private val avatarList: ArrayList<Variant.Map>,
    private val appTitle: String,
    private val appDesc: String,
    private val iconUrl: String,
    private val iconName: String
) {
    fun getTitle(): String = title

    fun getCancelButtonTitle(): String = cancelButtonTitle

    fun getConfirmButtonTitle(): String = confirmButtonTitle

    fun getAvatarList(): ArrayList<Variant.Map> = avatarList

    fun getAppTitle(): String = appTitle

    fun getAppDesc(): String = appDesc

    fun getIconUrl(): String = iconUrl

    fun getIconName(): String = iconName
}
