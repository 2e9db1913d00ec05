/*
 * Sends the nickname confirmed in the username dialog to the menu dialog's view model under
 * "nickname", and sends a separate event on cancel. Either is skipped when no view model is
 * attached.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.inmeeting.view.UsernameEditDialogV2

/**
 * 成员菜单实名编辑listener
 */
class MenuUsernameEditListener(private val dialogView: BaseMenuDialogView) : UsernameEditDialogV2.InputCallback {

    override fun onInputConfirmed(text: String) {
        if (dialogView.isViewModelAttached()) {
            dialogView.viewModel.handle(579596776, Variant.ofMap("nickname" to text))
        }
    }

    /**
     * This method has no override, so it is not an InputCallback member and must be called
     * directly.
     */
    fun onCancel() {
        // Tells the view model, and only when it is still attached.
        if (dialogView.isViewModelAttached()) {
            dialogView.viewModel.handle(832157143)
        }
    }
}
