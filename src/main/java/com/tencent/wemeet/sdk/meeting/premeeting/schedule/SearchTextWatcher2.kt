package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.text.Editable
import android.text.TextWatcher

/**
 * Sends the corporate invitee search for the whole text after each change.
 */
internal class SearchTextWatcher2(private val view: InvitedCorporateUserListView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.search(s?.toString() ?: "")
    }
}
