/*
 * Used on the email path. onFinish dismisses the sheet and finishes its activity.
 */
package com.tencent.wemeet.module.record.share

class SheetFinishOnCopy(private val sheet: CloudRecordShareActionSheet) : CloudRecordSharingViewModel.SheetFinishListener {
    override fun onFinish() {
        sheet.finishSheet()
    }
}
