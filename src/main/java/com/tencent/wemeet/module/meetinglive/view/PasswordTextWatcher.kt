/*
 * Forwards each edit in the join password dialog to LivePlayerView.onPasswordTextChanged for one
 * player view; a null editable is passed as the string "null".
 */
package com.tencent.wemeet.module.meetinglive.view

import android.text.Editable
import com.tencent.wemeet.sdk.meeting.premeeting.join.view.JoinPwdInputDialog

class PasswordTextWatcher(private val playerView: LivePlayerView) : JoinPwdInputDialog.OutsideWatcher {
    override fun afterTextChanged(editable: Editable?) {
        LivePlayerView.onPasswordTextChanged(playerView, editable.toString())
    }
}
