/*
 * Shows the dialog's clear and show-key buttons only while the host key text is non-empty, then
 * hands the same text to the dialog's optional outside watcher.
 */
package com.tencent.wemeet.module.member.view

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.sdk.view.setVisible

class HostKeyTextWatcher(private val dialog: HostKeyInputDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as empty, so it hides both buttons.
        dialog.binding.clearHostKeyButton.setVisible(s?.isNotEmpty() == true)
        dialog.binding.showHostKeyButton.setVisible(s?.isNotEmpty() == true)
        dialog.outSideWatcher?.afterTextChanged(s)
    }
}
