/*
 * Drains the detector's channel, passing each message to handleMessage until the channel is
 * closed.
 */
package com.tencent.wemeet.components.webview

/**
 * 协程内消息消费
 */
internal suspend fun collectMemMessages()
{
    for (message in WebviewOOMDetector.channel)
    {
        WebviewOOMDetector.handleMessage(message)
    }
}
