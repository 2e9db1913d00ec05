/*
 * Holds the titles, button labels, avatar maps, app text and icon references a confirmation dialog
 * needs, as one immutable value with no logic.
 */
package com.tencent.wemeet.module.member.view.openappshare

import com.tencent.wemeet.sdk.appcommon.Variant

data class ConfirmDialogUIData(
    val title: String,
    val cancelButtonTitle: String,
    val confirmButtonTitle: String,
    val avatarList: ArrayList<Variant.Map>,
    val appTitle: String,
    val appDesc: String,
    val iconUrl: String,
    val iconName: String
)
