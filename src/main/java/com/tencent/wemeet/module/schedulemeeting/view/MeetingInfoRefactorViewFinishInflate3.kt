/*
 * Callback that passes whatever Variant it receives, unchanged, to the view's view model as action
 * 7.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class MeetingInfoRefactorViewFinishInflate3(private val view: MeetingInfoRefactorView) :
    (Variant) -> Unit {
    override fun invoke(variant: Variant) {
        view.viewModel.handle(7, variant)
    }
}
