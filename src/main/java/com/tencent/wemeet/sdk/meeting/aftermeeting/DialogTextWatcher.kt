/*
 * After every edit, reports the full text and the cursor position to the dialog's listener, if one
 * is set, then mirrors the same text into the placeholder view.
 */
package com.tencent.wemeet.sdk.meeting.aftermeeting

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

/**
 *   输入框监听
 *
 */
class DialogTextWatcher(private val dialog: OtherQuestionDialog) : SimpleTextWatcher2() {

    override fun afterTextChanged(s: Editable) {
        super.afterTextChanged(s)
        dialog.onListener?.onTextChanged(s.toString(), dialog.binding.editText.selectionStart)
        dialog.binding.placeholderView.text = s.toString()
    }
}
