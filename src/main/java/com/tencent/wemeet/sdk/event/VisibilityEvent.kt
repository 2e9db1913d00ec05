package com.tencent.wemeet.sdk.event

/**
 * 可见性事件
 */
class VisibilityEvent(
    /** 可见性值 */
    val visibility: Int
)
