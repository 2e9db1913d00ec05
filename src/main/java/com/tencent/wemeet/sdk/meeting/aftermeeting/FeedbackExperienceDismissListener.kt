/*
 * On bottom sheet dismissal, passes action 732978 to the view's view model if one is attached, so
 * a detached view gets no call; back press is ignored.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

/** 底部弹窗关闭监听器 */
class FeedbackExperienceDismissListener(private val view: AfterMeetingFeedbackMeetingExperienceView) : BottomSheetDismissListener {

    override fun onDismiss() {
        if (view.isViewModelAttached()) {
            view.viewModel.handle(732978)
        }
    }

    override fun onBackPressed() {
        // No need to handle back press
    }
}
