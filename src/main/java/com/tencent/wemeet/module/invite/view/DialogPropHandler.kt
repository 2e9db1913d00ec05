/*
 * Stores the dialog-shown flag and rebuilds the share item list from all current flags. It
 * notifies the view model only when the dialog becomes shown.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.ShareActionFactory

/**
 * 更新 isDialogShown 并刷新分享条目
 */
internal class DialogPropHandler(private val sheet: MeetingInfoSheet,private val activity: Activity) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isDialogShown = newValue.asBoolean()
        sheet.itemLists = ShareActionFactory.queryShareTargets(activity, sheet.isSharing, sheet.isLive, sheet.isLandscape, sheet.isCopyEnabled, sheet.isDialogShown)
        // Only a change to true sends the handle call; a change to false just rebuilds the list.
        if (sheet.isDialogShown){
            sheet.viewModel.handle(478347259)
        }
    }
}
