/*
 * A (View) -> Unit handler that ignores its view and sends event 20 to HomeMainView's view model.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class HomeMainViewShowNoMeetingTipsListener(private val mainView: HomeMainView) : (View) -> Unit {
    override fun invoke(view: View) {
        mainView.viewModel.handle(20)
    }
}
