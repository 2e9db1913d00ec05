/*
 * Click listener that sends action 1094094 to the info view's view model and ignores which view
 * was clicked.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

private class OnFinishInflateClick4(private val infoView: HistoryMeetingInfoView) :
    (View) -> Unit {
    override fun invoke(it: View) {
        infoView.getViewModel().handle(1094094)
    }
}
