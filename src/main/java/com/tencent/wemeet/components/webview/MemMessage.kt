package com.tencent.wemeet.components.webview

/**
 * 用于传递内存事件的 data class
 *
 * @param isTimer 是否为定时事件
 * @param url 页面的 url
 * @param time 事件触发的时间
 * @param jvmMem JVM 内存
 * @param vss 虚拟内存
 * @param rss 常驻内存
 */
data class MemMessage(
    val isTimer: Boolean,
    var url: String = "",
    var time: String = "",
    var jvmMem: Long = 0,
    var vss: Long = 0,
    var rss: Long = 0
)
