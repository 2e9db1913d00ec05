/*
 * Click listener that forwards action 419379 to the info view's view model without looking at the
 * clicked view.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class ViewHolderRecommendCloudRecordClick1(private val infoView: HistoryMeetingInfoView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        infoView.getViewModel().handle(419379)
    }
}
