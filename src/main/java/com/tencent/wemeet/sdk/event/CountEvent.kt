package com.tencent.wemeet.sdk.event

/**
 * 计数事件类
 * @property type 类型
 * @property count 计数
 */
class CountEvent(val type: Int, val count: Int) {
    /**
     * A named companion, so CountEvent.Default refers to this object.
     */
    companion object Default
}
