/*
 * Event with one read-only flag that is always false.
 */
package com.tencent.wemeet.sdk.event

/**
 * 标记事件
 */
class FlagEvent {
    val flag: Boolean = false
}
