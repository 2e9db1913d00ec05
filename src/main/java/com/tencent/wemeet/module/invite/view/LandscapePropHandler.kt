/*
 * Stores the landscape flag and rebuilds the share item list from all current flags. It notifies
 * the view model only when the sheet enters landscape.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.ShareActionFactory

/**
 * 更新 isLandscape 并刷新分享条目
 */
internal class LandscapePropHandler(private val sheet: MeetingInfoSheet, private val activity: Activity) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isLandscape = newValue.asBoolean()
        sheet.itemLists = ShareActionFactory.queryShareTargets(activity, sheet.isSharing, sheet.isLive, sheet.isLandscape, sheet.isCopyEnabled, sheet.isDialogShown)
        // Only a change to true sends the handle call; a return to portrait only rebuilds the
        // list.
        if (sheet.isLandscape){
            sheet.viewModel.handle(688759670)
        }
    }
}
