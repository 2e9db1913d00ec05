/*
 * Used on the copy path. onFinish dismisses the sheet and finishes its activity.
 */
package com.tencent.wemeet.module.record.share

class SheetFinishOnDone(private val sheet: CloudRecordShareActionSheet) : CloudRecordSharingViewModel.SheetFinishListener {
    override fun onFinish() {
        sheet.finishSheet()
    }
}
