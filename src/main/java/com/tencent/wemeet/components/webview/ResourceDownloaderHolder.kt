package com.tencent.wemeet.components.webview

/**
 * 资源下载实现的持有者。
 */
object ResourceDownloaderHolder {
    // 默认使用 no-op 实现，禁用下载。
    internal val downloader: ResourceDownloader = NoOpResourceDownloader
}
