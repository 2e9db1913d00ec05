/*
 * Activity whose only behavior is its layout resource: layoutResId returns layoutId, which
 * defaults to wm_activity_notification_setting.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.base.BaseActivity

class NotificationSettingActivity(private val layoutId: Int = R.layout.wm_activity_notification_setting) :
    BaseActivity() {
    override val layoutResId: Int get() {
        return layoutId
    }
}
