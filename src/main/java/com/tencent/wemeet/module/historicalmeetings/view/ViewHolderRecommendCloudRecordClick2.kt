/*
 * Click listener that forwards action 969566 to the info view's view model without looking at the
 * clicked view.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class ViewHolderRecommendCloudRecordClick2(private val infoView: HistoryMeetingInfoView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        infoView.getViewModel().handle(969566)
    }
}
