package com.tencent.wemeet.components.webview

/**
 * 发送loadUrl事件
 * @param url 将要加载的URL
 */
suspend fun sendLoadUrl(url: String)
{
    WebviewOOMDetector.channel.send(MemMessage(false, url))
}
