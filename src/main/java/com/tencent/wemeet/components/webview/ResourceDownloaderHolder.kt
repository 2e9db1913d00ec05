/*
 * The general downloader is fixed to the no-op implementation. X5Loader creates its
 * X5ResourceDownloader once, when first accessed.
 */
package com.tencent.wemeet.components.webview

/**
 * 资源下载实现的持有者。
 */
object ResourceDownloaderHolder {
    // 默认使用 no-op 实现，禁用下载。
    internal val downloader: ResourceDownloader = NoOpResourceDownloader

    /**
     * 加载X5内核资源。
     */
    object X5Loader {
        val downloader: X5ResourceDownloader = X5ResourceDownloader()
    }
}
