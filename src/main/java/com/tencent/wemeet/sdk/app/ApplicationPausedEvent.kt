package com.tencent.wemeet.sdk.app

import android.app.Activity

/**
 * 应用暂停事件
 *
 * @property activity 触发事件的Activity
 */
data class ApplicationPausedEvent(val activity: Activity)
