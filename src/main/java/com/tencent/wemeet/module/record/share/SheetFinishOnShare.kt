/*
 * Used on the SMS path. onFinish dismisses the sheet and finishes its activity.
 */
package com.tencent.wemeet.module.record.share

class SheetFinishOnShare(private val sheet: CloudRecordShareActionSheet) : CloudRecordSharingViewModel.SheetFinishListener {
    override fun onFinish() {
        sheet.finishSheet()
    }
}
