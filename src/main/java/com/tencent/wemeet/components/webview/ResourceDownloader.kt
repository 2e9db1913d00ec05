/*
 * Contract for a resource download: start it with start and boolean-result callbacks, observe
 * progress, success and error through integer callbacks, and pause it.
 */
package com.tencent.wemeet.components.webview

import android.content.Context

/**
 * 资源下载接口。
 */
interface ResourceDownloader {
    fun download(context: Context, onStart: () -> Unit, onResult: (Boolean) -> Unit)
    fun observeProgress(onProgress: (Int) -> Unit, onSuccess: (Int) -> Unit, onError: (Int) -> Unit)
    fun pauseDownload()
}
