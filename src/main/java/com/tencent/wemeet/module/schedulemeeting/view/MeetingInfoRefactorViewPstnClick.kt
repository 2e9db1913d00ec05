/*
 * Click callback that sends action 38, with no argument, to the view's view model and ignores the
 * clicked view.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class MeetingInfoRefactorViewPstnClick(private val view: MeetingInfoRefactorView) :
    (View) -> Unit {
    override fun invoke(clicked: View) {
        view.viewModel.handle(38)
    }
}
