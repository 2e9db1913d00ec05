/*
 * Activity whose only customization is handing the wm_invite_pstn_select_out_number layout to
 * BaseActivity.
 */
package com.tencent.wemeet.module.invite.activity

import androidx.annotation.LayoutRes
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.sdk.base.BaseActivity

class PSTNSelectOutNumberActivity(@LayoutRes override val layoutResId: Int = R.layout.wm_invite_pstn_select_out_number) :
    BaseActivity() {
}
