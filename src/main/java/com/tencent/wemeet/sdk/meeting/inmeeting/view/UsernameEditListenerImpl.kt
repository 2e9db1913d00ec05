/*
 * Passes confirmed nickname text to the dialog's view model as a string variant, unchanged and
 * unchecked.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * description :< 在会议中进行个人昵称修改输入框的回调>
 */
class UsernameEditListenerImpl(
    private val dialogView: InMeetingHandupMemberMenuDialogView
) : UsernameEditDialogV2.InputCallback {
    override fun onInputConfirmed(text: String) {
        dialogView.getViewModel().handle(
            957862, Variant.CREATOR.ofString(text)
        )
    }
}
