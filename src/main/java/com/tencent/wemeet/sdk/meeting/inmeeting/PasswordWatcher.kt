/*
 * Sends the whole current text of the password field to the in-meeting view model after every
 * edit, as a map under the key "password".
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.text.Editable
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class PasswordWatcher(private val view: InMeetingView) : JoinPwdInputDialog.OutsideWatcher {
    override fun afterTextChanged(s: Editable?) {
        view.getViewModel().handle(
            25,
            Variant.ofMap(
                "password" to s.toString()
            )
        )
    }
}
