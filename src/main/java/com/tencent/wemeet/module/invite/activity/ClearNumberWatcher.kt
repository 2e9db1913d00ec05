/*
 * After every edit of the watched text, clears the number error by passing an empty message to
 * showNumberError.
 */
package com.tencent.wemeet.module.invite.activity

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

internal class ClearNumberWatcher(
    private val dialView: PSTNDialInviteDialView
) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        dialView.showNumberError("")
    }
}
