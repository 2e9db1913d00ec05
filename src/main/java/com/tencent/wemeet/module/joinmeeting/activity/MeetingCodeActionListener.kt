/*
 * Sends pasted meeting codes to the join view model with all spaces removed. onTextPasted receives
 * the code from the edit text, while onPaste reads the clipboard itself. Both send the code under
 * the same action and only while a view model is attached.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.MeetingCodeEditText
import com.tencent.wemeet.sdk.util.ClipboardHelper

class MeetingCodeActionListener(private val joinView: JoinView) : MeetingCodeEditText.PasteListener {
    override fun onTextPasted(code: String) {
        if (joinView.isViewModelAttached() && joinView.isViewModelAttached()) {
            joinView.viewModel.handle(
                92990170,
                params = Variant.ofString(code.replace(" ", ""))
            )
        }
    }

    override fun onPaste() {
        if (joinView.isViewModelAttached()) {
            // Spaces are stripped from the clipboard text, so "123 456 789" becomes "123456789".
            val pasted = ClipboardHelper.getClipboardText(joinView.binding.etMeetingCode.context)
                .toString().replace(" ", "")
            if (joinView.isViewModelAttached()) {
                joinView.viewModel.handle(
                    92990170,
                    params = Variant.ofString(pasted)
                )
            }
        }
    }
}
