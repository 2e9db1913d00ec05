package com.tencent.wemeet.sdk.meeting.premeeting.schedule

import android.text.Editable
import android.text.TextWatcher

/**
 * Runs the invitee search for the whole text after each change; an empty text takes the
 * search view's empty-query path.
 */
internal class SearchTextWatcher(private val view: InviteSearchUserListView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        view.performSearch(s?.toString() ?: "")
    }
}
