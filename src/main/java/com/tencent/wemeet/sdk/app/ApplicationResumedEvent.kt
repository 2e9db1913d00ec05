package com.tencent.wemeet.sdk.app

import android.app.Activity

/**
 * 应用恢复事件
 *
 * @property activity 触发事件的Activity
 */
data class ApplicationResumedEvent(val activity: Activity)
