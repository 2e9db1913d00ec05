package com.tencent.wemeet.sdk.event

/**
 * disable事件
 * @property disable 是否禁用
 */
class DisableEvent(val disable: Boolean)
