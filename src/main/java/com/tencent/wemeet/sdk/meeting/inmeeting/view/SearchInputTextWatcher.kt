/*
 * Forwards every text change in the search box to the input view as a plain string, after the edit
 * is applied.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class SearchInputTextWatcher(private val inputView: SearchInputView) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        inputView.forwardTextChanged(s.toString())
    }
}
