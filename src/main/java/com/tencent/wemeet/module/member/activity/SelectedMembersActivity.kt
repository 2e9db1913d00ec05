/*
 * Screen listing the selected members. It only supplies its layout, which defaults to the
 * selected-members layout.
 */
package com.tencent.wemeet.module.member.activity

import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.sdk.base.BaseActivity

class SelectedMembersActivity(private val layoutId: Int = R.layout.wm_open_app_share_selected_members_activity) :
    BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }
}
