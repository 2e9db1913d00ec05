package com.tencent.wemeet.sdk.event

/**
 * Tips事件类
 * @property tipsContent tips内容
 * @property durationShow 显示时长
 */
class TipsEvent(val tipsContent: String, val durationShow: Long)
