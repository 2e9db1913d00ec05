/*
 * Click callback that ignores the clicked view and sends action 10 to the view's view model, with
 * a map whose "from" entry is 1.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class MeetingInfoRefactorViewFinishInflate6(private val view: MeetingInfoRefactorView) :
    (View) -> Unit {
    override fun invoke(clicked: View) {
        view.viewModel.handle(
            10,
            Variant.ofMap("from" to 1)
        )
    }
}
