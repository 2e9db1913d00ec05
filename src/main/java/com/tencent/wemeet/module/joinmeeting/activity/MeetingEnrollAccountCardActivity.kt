/*
 * Supplies only its layout resource; all other behaviour comes from BaseActivity.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import com.tencent.wemeet.module.joinmeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class MeetingEnrollAccountCardActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_activity_meeting_enroll_account_card
    }
}
