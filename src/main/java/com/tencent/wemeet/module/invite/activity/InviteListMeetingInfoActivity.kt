/*
 * Activity whose only code supplies wm_invite_list_meeting_info as BaseActivity's layoutResId.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity

class InviteListMeetingInfoActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_invite_list_meeting_info
    }
}
