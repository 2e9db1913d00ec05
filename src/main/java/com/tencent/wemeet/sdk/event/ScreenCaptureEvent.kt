package com.tencent.wemeet.sdk.event

import android.content.Intent

/**
 * 屏幕捕获事件类
 *
 * @property enable 是否启用屏幕捕获
 * @property floating 是否悬浮
 * @property screenCaptureResultCode 屏幕捕获结果代码
 * @property screenCaptureResultData 屏幕捕获结果数据
 */
class ScreenCaptureEvent(
    val enable: Boolean,
    val floating: Boolean,
    val screenCaptureResultCode: Int,
    val screenCaptureResultData: Intent?
)
