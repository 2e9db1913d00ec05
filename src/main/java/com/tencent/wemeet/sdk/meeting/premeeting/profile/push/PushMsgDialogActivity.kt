/*
 * Activity that only supplies the push message dialog layout; all other behaviour comes from
 * BaseActivity.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.profile.push

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PushMsgDialogActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_activity_push_msg_dialog
    }
}
