/*
 * Stores the sharing flag on the sheet and rebuilds its share item list.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.ShareActionFactory

/**
 * 更新 isSharing 并刷新分享条目
 */
internal class SharingPropHandler(private val sheet: MeetingInfoSheet, private val activity: Activity) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isSharing = newValue.asBoolean()
        // Uses the overload that takes only the sharing and live flags. The rebuilt list therefore
        // ignores the copy, dialog and landscape fields until one of their handlers runs again.
        sheet.itemLists = ShareActionFactory.queryShareTargets(activity, newValue.asBoolean(), sheet.isLive)
    }
}
