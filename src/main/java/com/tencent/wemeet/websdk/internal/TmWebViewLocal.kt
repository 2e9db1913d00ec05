/*
 * Forwards web-view callbacks, each packed into a Variant, to a native peer whose handle is kept
 * in nativePtr, and tracks the page's latest URL on the Kotlin side. init creates the peer through
 * nativeInit, handing over a per-instance nativeRef and this object. Each forwarding method checks
 * isNativePtrValid first; with no peer it logs and returns, or returns false for
 * shouldOverrideUrlLoading. refCount lets only one peer exist at a time: init creates it from
 * zero, onDestroy releases it when the count returns to zero, and finalize releases any peer still
 * held.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.atomic.AtomicLong

/**
 * Web 核心适配层，把 WebView 的回调转发给 native 层
 */
internal class TmWebViewLocal(private val host: WebViewDelegate) : WebViewHost {
    /**
     * JNI entry points: nativeInit returns the peer handle stored in nativePtr, and the rest take
     * that handle, most of them together with the native pointer of a Variant argument.
     */
    private companion object {
        @JvmStatic
        private external fun nativeInit(nativeRef: Long, webView: TmWebViewLocal): Long

        @JvmStatic
        private external fun nativeUnInit(nativePtr: Long)

        @JvmStatic
        private external fun nativeShouldOverrideUrlLoading(
            nativePtr: Long,
            params: Long
        ): Boolean

        @JvmStatic
        private external fun nativeOnNavigateStateChanged(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnPageStarted(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnPageFinished(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnReceivedError(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnReceivedSslError(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeDoUpdateVisitedHistory(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeHandleJsRequest(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnProgressChanged(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnReceivedTitle(nativePtr: Long, params: Long)

        @JvmStatic
        private external fun nativeOnDownloadStart(nativePtr: Long, params: Long)

        /**
         * It has no return value; the request Variant and a separate result Variant are both
         * passed by native pointer.
         */
        @JvmStatic
        private external fun nativeShouldInterceptRequest(
            nativePtr: Long,
            params: Long,
            result: Long
        )

        /**
         * 自动生成数值型 nativeRef
         */
        private val refCounter = AtomicLong(0)
    }

    /**
     * Drawn from the shared AtomicLong, so instances get 1, 2, 3 and so on, and none of them gets
     * 0; the value is passed to nativeInit and appears in every log line.
     */
    override val nativeRef = refCounter.incrementAndGet()

    ///////////////////////////////////////////////////////////////////////////
    // 成员变量
    ///////////////////////////////////////////////////////////////////////////
    private var nativePtr = 0L

    /**
     * Holds the last non-empty URL from doUpdateVisitedHistory, onPageStarted or onPageFinished,
     * and stays empty until the first of these arrives.
     */
    private var currentUrl = ""

    /**
     * 更新当前 URL
     */
    private fun updateCurrentUrl(from: String, url: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update current url, from = $from, old url = $currentUrl, new url = $url", null, "unknown_file", "unknown_method", 0)
        // An empty URL is rejected, so the old value is kept: with currentUrl "a" and an empty new
        // url, it stays "a".
        if (url.isEmpty()) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid url", null, "unknown_file", "unknown_method", 0)
            return
        }
        currentUrl = url
    }

    override fun onReceivedSslError(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnReceivedSslError(nativePtr, variant.nativePtr())
    }

    override fun doUpdateVisitedHistory(variant: Variant) {
        // The URL is recorded before the pointer check, so currentUrl follows navigation even
        // before init or after the peer is released; onPageStarted and onPageFinished do the same.
        updateCurrentUrl("doUpdateVisitedHistory", variant.asMap().getString("url"))
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeDoUpdateVisitedHistory(nativePtr, variant.nativePtr())
    }

    override fun handleJsRequest(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeHandleJsRequest(nativePtr, variant.nativePtr())
    }

    override fun onProgressChanged(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnProgressChanged(nativePtr, variant.nativePtr())
    }

    override fun onReceivedTitle(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnReceivedTitle(nativePtr, variant.nativePtr())
    }

    override fun onDownloadStart(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnDownloadStart(nativePtr, variant.nativePtr())
    }

    /**
     * Only ever 0 or 1: init increments it only from 0, and onDestroy decrements it only when it
     * is above 0.
     */
    private var refCount = 0

    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refCount = $refCount, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
        // An onDestroy with no matching init, or a repeated onDestroy, only logs and changes
        // nothing.
        if (refCount <= 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "call unInit failed, refCount = $refCount", null, "unknown_file", "unknown_method", 0)
            return
        }
        --refCount

        if (refCount == 0) {
            if (!isNativePtrValid) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
                return
            }
            // nativePtr is reset to 0 right after the release, so later callbacks and finalize
            // skip native code instead of reusing the freed handle.
            nativeUnInit(nativePtr)
            nativePtr = 0
        }
    }

    /**
     * Zero means there is no peer: before init, after release, or when nativeInit returned 0.
     */
    val isNativePtrValid
        get() = nativePtr != 0L

    /**
     * Not part of the overridden interface; with no peer, the result Variant is left exactly as
     * the caller passed it.
     */
    fun shouldInterceptRequest(variant: Variant, result: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeShouldInterceptRequest(nativePtr, variant.nativePtr(), result.nativePtr())
    }

    /**
     * Runs when the object is collected and releases a peer that onDestroy never freed; refCount
     * is left as it is.
     */
    fun finalize() {
        if (isNativePtrValid) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            nativeUnInit(nativePtr)
            nativePtr = 0
        }
    }

    private var coreVersion: String? = null

    ///////////////////////////////////////////////////////////////////////////
    // 覆写方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 初始化
     */
    override fun init(coreVersion: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "refCount = $refCount, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
        // A second init while a peer exists is refused, because it would overwrite nativePtr and
        // lose the first handle.
        if (refCount > 0) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "call init failed, refCount = $refCount", null, "unknown_file", "unknown_method", 0)
            return
        }
        ++refCount

        this.coreVersion = coreVersion
        // The handle is stored unchecked; if it is 0, refCount is still 1 while every callback is
        // skipped, and a later onDestroy lowers the count without calling nativeUnInit.
        nativePtr = nativeInit(nativeRef, this)
    }

    /**
     * 交由 native 判断是否拦截 url 加载
     */
    override fun shouldOverrideUrlLoading(variant: Variant): Boolean {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            // With no native peer, false is returned, so this layer never intercepts a load it
            // cannot forward.
            return false
        }
        // The intercept decision comes entirely from native code, which is given the Variant's
        // native pointer.
        return nativeShouldOverrideUrlLoading(nativePtr, variant.nativePtr())
    }

    /**
     * 导航状态发生变化
     */
    override fun onNavigateStateChanged(variant: Variant) {
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnNavigateStateChanged(nativePtr, variant.nativePtr())
    }

    /**
     * 页面开始加载
     */
    override fun onPageStarted(variant: Variant) {
        updateCurrentUrl("onPageStarted", variant.asMap().getString("url"))
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnPageStarted(nativePtr, variant.nativePtr())
    }

    /**
     * 页面加载完成
     */
    override fun onPageFinished(variant: Variant) {
        updateCurrentUrl("onPageFinished", variant.asMap().getString("url"))
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnPageFinished(nativePtr, variant.nativePtr())
    }

    /**
     * 页面加载错误
     */
    override fun onReceivedError(variant: Variant) {
        // As in every forwarder, the Variant is passed by its native pointer, so it must stay
        // alive until the native call returns.
        if (!isNativePtrValid) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "nativePtr is invalid, nativeRef = $nativeRef", null, "unknown_file", "unknown_method", 0)
            return
        }
        nativeOnReceivedError(nativePtr, variant.nativePtr())
    }
}
