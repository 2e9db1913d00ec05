package com.tencent.wemeet.sdk.event

/**
 * 日期选择事件类
 */
class DateSelectedEvent(val selectedDate: Long)
