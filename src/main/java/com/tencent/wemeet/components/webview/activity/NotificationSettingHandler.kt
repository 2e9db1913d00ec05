/*
 * Opens the system notification settings for the activity each time the watched boolean property
 * changes. The value is only logged and does not decide anything, so false opens the settings too.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.NotificationHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class NotificationSettingHandler(private val activity: UIWebViewActivity) :
    RemoteViewModel.PropChangeHandler {
    override fun onPropChanged(value: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[notification_setting]:  data=$value", null, "unknown_file", "unknown_method", 0)
        NotificationHelper.openNotificationSettings(activity)
    }
}
