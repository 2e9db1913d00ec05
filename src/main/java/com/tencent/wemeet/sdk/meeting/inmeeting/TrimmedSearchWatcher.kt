/*
 * Passes the search field's text, trimmed, to the PSTN contact search after every edit.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.text.Editable
import android.text.TextWatcher

class TrimmedSearchWatcher(private val view: PSTNSearchContactsView): TextWatcher {
    override fun afterTextChanged(s: Editable) {
        // Trims every character up to and including a space from both ends, so "  abc\n" becomes
        // "abc".
        val trimmed= s.toString().trim { it <= ' ' }
        view.search(trimmed)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
