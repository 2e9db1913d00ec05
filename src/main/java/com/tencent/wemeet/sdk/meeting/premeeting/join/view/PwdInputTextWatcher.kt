/*
 * Keeps the password dialog's clear and show buttons in step with the password field after each
 * edit. It then passes the text on to the dialog's optional outside watcher. When the dialog has
 * an input pattern, it reapplies the meeting password filter and reads the field's own editable
 * text; otherwise it uses the text given to the callback. The other two callbacks do nothing.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.join.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tencent.wemeet.ktextensions.setMeetingPasswordInputFilter

class PwdInputTextWatcher(private val dialog: JoinPwdInputDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        dialog.binding.etPassword.run {
            // Both branches show the two buttons only for non-empty text. Null or empty text sets
            // them to GONE.
            if (dialog.inputPattern.isNotEmpty()) {
                setMeetingPasswordInputFilter(dialog.inputPattern)
                // Read from the field rather than taken from s, after the filter has been set.
                val targetText = dialog.binding.etPassword.editableText
                dialog.binding.btnClearPassword.visibility = if (targetText?.isNotEmpty() == true) View.VISIBLE else View.GONE
                dialog.binding.btnShowPassword.visibility = if (targetText?.isNotEmpty() == true) View.VISIBLE else View.GONE
                // If the dialog has no outside watcher, the text is not forwarded anywhere.
                dialog.outSideWatcher?.afterTextChanged(targetText)
            } else {
                dialog.binding.btnClearPassword.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                dialog.binding.btnShowPassword.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
                dialog.outSideWatcher?.afterTextChanged(s)
            }
        }
    }
}
