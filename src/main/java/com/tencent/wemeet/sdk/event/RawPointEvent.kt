package com.tencent.wemeet.sdk.event

/**
 * 触摸点原始坐标事件
 */
class RawPointEvent(
    val rawX: Int,
    val rawY: Int
)
