/*
 * In-meeting alert settings screen that only supplies its layout id to BaseActivity.
 */
package com.tencent.wemeet.module.settings.activity

import androidx.annotation.LayoutRes

import com.tencent.wemeet.module.settings.R
import com.tencent.wemeet.sdk.base.BaseActivity

class SettingAlertActivity(@LayoutRes private val layoutId: Int = R.layout.wm_settings_activity_alert) :
    BaseActivity() {

    override val layoutResId: Int get() = layoutId
}
