/*
 * Runs the memory-message consumer beside this code, records the start time on the main thread,
 * then enqueues an active check every ten minutes until the scope is cancelled.
 */
package com.tencent.wemeet.components.webview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 启动消息消费，并每10分钟主动发送一次内存检测消息
 */
internal suspend fun CoroutineScope.startMemoryReporting()
{
    // Launched, not called, because collectMemMessages suspends until the channel closes and would
    // stall the loop below.
    launch {
        collectMemMessages();
    }
    withContext(Dispatchers.Main) {
        // 初始化时执行一遍
        reportStart()
    }
    // 第一次内存确认在运行10分钟后
    delay(600000)
    while (true)
    {
        // 主动放置消息
        WebviewOOMDetector.channel.send(MemMessage(true));
        delay(600000)
    }
}
