package com.tencent.wemeet.sdk.event

/**
 * Activity Result 事件类
 *
 * @property requestCode 请求码
 * @property resultCode 结果码
 * @property data 结果数据（可为 null）
 */
class ActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: String?
)
