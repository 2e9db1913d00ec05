/*
 * Click listener that sends action 348673 to the info view's view model; the clicked view is
 * ignored.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class ViewHolderMeetingTitleClick3(private val infoView: HistoryMeetingInfoView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        infoView.getViewModel().handle(348673)
    }
}
