package com.tencent.wemeet.sdk.event

/**
 * 类型事件类
 *
 * @property type 类型
 */
class TypeEvent(val type: Int)
