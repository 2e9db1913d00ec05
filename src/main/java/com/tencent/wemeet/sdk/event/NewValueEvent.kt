package com.tencent.wemeet.sdk.event

/**
 * 布尔新值事件
 */
class NewValueEvent(val newValue: Boolean)
