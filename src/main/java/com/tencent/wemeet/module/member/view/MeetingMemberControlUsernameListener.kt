/*
 * Sends the nickname confirmed in the username dialog to the member control view's view model
 * under the key "nickname". A separate event goes on cancel. Both calls check first that a view
 * model is attached.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UsernameEditDialogV2

/**
 * 实名编辑的listener
 */
class MeetingMemberControlUsernameListener(private val controlView: MeetingMemberControlView) : UsernameEditDialogV2.InputCallback {
    override fun onInputConfirmed(text: String) {
        // With no view model attached, the confirmed name is dropped.
        if (controlView.isViewModelAttached()) {
            controlView.viewModel.handle(871941167, Variant.ofMap("nickname" to text))
        }
    }

    /**
     * This method has no override, so InputCallback does not declare it and callers must invoke it
     * directly.
     */
    fun onCancel() {
        // The view model is told, but only if it is attached.
        if (controlView.isViewModelAttached()) {
            controlView.viewModel.handle(654539238)
        }
    }
}
