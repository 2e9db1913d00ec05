/*
 * Shows the dialog's clear and show-password buttons while the watched text is non-empty and sets
 * them to GONE when it is empty or null. Either button is skipped if its binding field is null.
 */
package com.tencent.wemeet.sdk.base.widget.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearIconTextWatcher(private val inputDialog: InMeetingInputParamsDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(result: Editable?) {
        inputDialog.binding.clearPasswordButton?.visibility =
            if (result != null && result.isNotEmpty()) {
                View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the buttons give up their layout space.
                View.GONE
            }
        inputDialog.binding.showPasswordButton?.visibility =
            if (result != null && result.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }
}
