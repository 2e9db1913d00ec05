/*
 * Stores the copy-enabled flag on the sheet and then rebuilds the sheet's share item list.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.ShareActionFactory

/**
 * 更新 isCopyEnabled 并刷新分享条目
 */
internal class CopyPropHandler(private val sheet: MeetingInfoSheet, private val activity: Activity) :
    StatefulViewModel.PrimitivePropChangedHandler {

    override fun handlePropChanged(newValue: Variant.Primitive, oldValue: Variant.Primitive) {
        sheet.isCopyEnabled = newValue.asBoolean()
        // The rebuild also reads the current sharing, live, landscape and dialog flags, so the
        // list matches all five fields as they stand now.
        sheet.itemLists = ShareActionFactory.queryShareTargets(activity, sheet.isSharing,sheet.isLive, sheet.isLandscape, sheet.isCopyEnabled, sheet.isDialogShown)
    }
}
