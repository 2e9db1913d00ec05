package com.tencent.wemeet.module.invite.view

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

/**
 * Hands each change of the invite list's search text to the view, which shows the clear button
 * and asks the view model to filter.
 */
internal class InviteListSearchWatcher(
    private val view: InviteListInternalMeetingInfoView
) : SimpleTextWatcher2() {
    override fun afterTextChanged(s: Editable) {
        view.onSearchTextChanged(s.toString())
    }
}
