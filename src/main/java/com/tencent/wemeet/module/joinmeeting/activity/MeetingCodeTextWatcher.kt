/*
 * Refreshes the join view's buttons after each edit of the watched text, passing fromError = true.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.text.Editable
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

class MeetingCodeTextWatcher(private val joinView: JoinView) : SimpleTextWatcher2() {
    override fun afterTextChanged(editable: Editable) {
        joinView.refreshButtons(fromError = true)
    }
}
