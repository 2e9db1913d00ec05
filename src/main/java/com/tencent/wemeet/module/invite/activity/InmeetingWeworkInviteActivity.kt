/*
 * Activity whose only code supplies wm_inmeeting_invite_wework_activity as BaseActivity's
 * layoutResId.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity

class InmeetingWeworkInviteActivity : BaseActivity() {
    override val layoutResId: Int get() {
        return R.layout.wm_inmeeting_invite_wework_activity
    }
}
