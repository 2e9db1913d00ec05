package com.tencent.wemeet.websdk.wmwebview

import com.tencent.smtt.sdk.DownloadListener

/**
 * Lets the platform WebView report downloads to a listener written for the X5 engine.
 */
internal class WmDownloadListener(
    private val listener: DownloadListener?
) : android.webkit.DownloadListener {
    override fun onDownloadStart(
        url: String?,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        listener?.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
