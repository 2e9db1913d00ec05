/*
 * Works like the type-1 watcher but tags the text with type 2: each edit sends the full current
 * text under command 22.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.edittext.SimpleTextWatcher2

internal class MeetingContentTypeTwoWatcher(private val view: InMeetingView) : SimpleTextWatcher2() {
    override fun afterTextChanged(editable: Editable) {
        view.viewModel.handle(22,
            Variant.ofMap("type" to 2, "content" to editable.toString()))
    }
}
