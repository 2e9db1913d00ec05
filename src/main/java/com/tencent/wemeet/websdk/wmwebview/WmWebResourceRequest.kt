/*
 * Fixed snapshot of a request's URL, frame, redirect, gesture, method and headers that implements
 * the platform WebResourceRequest interface. Requests copied from the SMTT engine can thus be
 * handed to delegate methods typed for the platform. Each getter returns its constructor value
 * unchanged.
 */
package com.tencent.wemeet.websdk.wmwebview

import android.net.Uri
import android.webkit.WebResourceRequest

class WmWebResourceRequest(
    private val url: Uri?,
    private val mainFrame: Boolean,
    private val redirect: Boolean,
    private val hasGesture: Boolean,
    private val method: String?,
    private val requestHeaders: Map<String, String>?
) : WebResourceRequest {
    override fun getMethod(): String? {
        return method
    }

    override fun getRequestHeaders(): Map<String, String>? {
        return requestHeaders
    }

    override fun getUrl(): Uri? {
        return url
    }

    override fun hasGesture(): Boolean {
        return hasGesture
    }

    override fun isForMainFrame(): Boolean {
        return mainFrame
    }

    override fun isRedirect(): Boolean {
        return redirect
    }
}
