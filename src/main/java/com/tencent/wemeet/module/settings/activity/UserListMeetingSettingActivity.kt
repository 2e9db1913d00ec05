/*
 * Settings screen for the meeting user list that only supplies its layout id to BaseActivity.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.annotation.LayoutRes

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.base.BaseActivity

class UserListMeetingSettingActivity(@LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_user_list_meeting_setting) :
    BaseActivity() {

    override val layoutResId: Int get() = layoutId

}
