/*
 * Implements ResourceDownloader with empty bodies. Calls to download, observe progress or pause do
 * nothing, and none of the passed callbacks, including onStart and onResult, is ever invoked.
 */
package com.tencent.wemeet.components.webview

import android.content.Context

/**
 * 空实现：不触发下载。
 */
internal object NoOpResourceDownloader : ResourceDownloader {
    override fun download(context: Context, onStart: () -> Unit, onResult: (Boolean) -> Unit) {
        // no-op
    }

    override fun observeProgress(
        onProgress: (Int) -> Unit,
        onSuccess: (Int) -> Unit,
        onError: (Int) -> Unit
    ) {
        // no-op
    }

    override fun pauseDownload() {
        // no-op
    }
}
