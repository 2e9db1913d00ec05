/*
 * Forwards every edit of the meeting password field to the recognition view's view model as a
 * one-entry map holding the new text, or null when the Editable is null.
 */
package com.tencent.wemeet.module.joinmeeting.view

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class MeetingPasswordWatcher(private val view: RecognitionView) : JoinPwdInputDialog.OutsideWatcher {
    override fun afterTextChanged(s: Editable?) {
        view.getViewModel().handle(
            762737,
            Variant.ofMap("MeetingCardPasswordDidChangedFields_kStringPassword" to s?.toString())
        )
    }
}
