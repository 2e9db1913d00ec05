package com.syvonix.lib.applet.externallib.wheel.adapter

/**
 * 为数组适配器中的元素解析索引。
 */
interface ItemIndexer {
    // 返回元素在适配器中的索引
    fun resolveIndex(adapter: ArrayWheelAdapter<*>, item: Any?): Int
}
