package com.tencent.wemeet.sdk.event

/**
 * show事件
 * @property isShow 是否显示
 */
class ShowEvent(private val isShow: Boolean)
