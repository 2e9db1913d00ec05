/*
 * Runs after the share views are released. It detaches and destroys the sheet's view model, then
 * finishes the sharing activity.
 */
package com.tencent.wemeet.module.invite.view

import android.app.Activity

/**
 * 释放分享视图后关闭 share sheet
 */
internal class ShareSheetInitAction(private val actionSheet: MeetingInfoSheet, private val activity: Activity): Function0<Unit> {
    override fun invoke() {
        actionSheet.viewModel.thisMethodIsOnlyForLegacyCodeDetachedAndDestroy()
        MeetingInfoSheet.finishSharingActivity(activity)
    }
}
