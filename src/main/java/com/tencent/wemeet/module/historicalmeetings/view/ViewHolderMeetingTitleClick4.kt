/*
 * On click, sends action 348673 to the info view's view model, the same as
 * ViewHolderMeetingTitleClick3, and ignores the view.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class ViewHolderMeetingTitleClick4(private val infoView: HistoryMeetingInfoView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        infoView.getViewModel()
                .handle(348673)
    }
}
