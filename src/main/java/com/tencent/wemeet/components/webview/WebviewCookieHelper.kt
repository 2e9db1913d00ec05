/*
 * Routes cookie operations to either the system WebView CookieManager or the X5 com.tencent.smtt
 * CookieManager. Which one is used is read once from WmWebViewManager. Direct writes and clear-all
 * run here in the current process. Key-based writes, URL-based writes, URL parameter decoding and
 * the clear-cookie flag are handed to same-named package-level functions inside runBlocking, so
 * the caller's thread waits until they finish. Each handed-off call is skipped unless
 * WebClient.CROSS_PROCESS_BIND_CONDITION is true; where a result is expected, it then returns null
 * or false.
 */
package com.tencent.wemeet.components.webview

import android.webkit.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.remote.WebClient
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.websdk.wmwebview.WmWebViewManager
import kotlinx.coroutines.runBlocking

object WebviewCookieHelper {

    /**
     * Evaluated once when the object is first used. Every branch below relies on this cached
     * choice for the rest of the process.
     */
    private val useSystemWebView = WmWebViewManager.instance.isUseSystemWebView()

    private fun setCookiesByKeyX5(cookieKeys: String) {
        // Without the binding condition, the key-based write is silently dropped.
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return
        }
        // runBlocking keeps the caller waiting until the delegated write has completed.
        runBlocking { com.tencent.wemeet.components.webview.setCookieByCookiesKeyX5(cookieKeys) }
    }

    private fun setCookiesByKeySystemWebView(cookieKeys: String) {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return
        }
        runBlocking { com.tencent.wemeet.components.webview.setCookieByCookiesKeySystemWebView(cookieKeys) }
    }

    /**
     * 根据当前使用的内核，按cookie key写入cookie
     * */
    fun setCookiesByKeys(cookieKeys: String) {
        if (useSystemWebView) {
            setCookiesByKeySystemWebView(cookieKeys)
        } else {
            setCookiesByKeyX5(cookieKeys)
        }
    }

    /**
     * Returns null when the binding condition is false. Otherwise it returns the delegate's
     * result, cast to a map of String keys and values.
     */
    fun decodeUrlParams(url: String): Map<String, String>? {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return null
        }
        // The generic part of this cast is not checked at runtime. A non-String entry would only
        // fail later, when it is read as a String.
        return runBlocking { com.tencent.wemeet.components.webview.decodeUrlParams(url) } as Map<String, String>?
    }

    /**
     * Returns false both when the binding condition fails and when the delegate returns false, so
     * callers cannot tell these two cases apart.
     */
    fun queryClearCookieFlag(): Boolean {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return false
        }
        return runBlocking { com.tencent.wemeet.components.webview.queryClearCookieFlag() }
    }

    fun execClearCookieFlag() {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return
        }
        runBlocking { com.tencent.wemeet.components.webview.execClearCookieFlag() }
    }

    /**
     * expires is in seconds and becomes the Max-Age attribute; null means one day. An empty map
     * writes nothing on either kernel.
     */
    fun setCookies(
        url: String,
        rawCookie: Map<String, String>, // key:cookie的name, value:cookie的value
        flush: Boolean, // 是否写到持久化存储
        expires: Long? // 过期时间，单位：秒
    ) {
        if (useSystemWebView) {
            setCookiesAndroid(url, rawCookie, flush, expires)
        } else {
            setCookiesX5(url, rawCookie, flush, expires)
        }
    }

    fun setCookieByUrl(url: String, isUseCache: Boolean = true) {
        if (useSystemWebView) {
            setCookieByUrlSystemWebView(url, isUseCache)
        } else {
            // The X5 branch checks the binding condition here. The system branch checks it inside
            // setCookieByUrlSystemWebView, so both give up in the same way.
            if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
                return
            }
            runBlocking { com.tencent.wemeet.components.webview.setCookieByUrl(url, isUseCache) }
        }
    }

    /**
     * 清除所有cookies
     * */
    fun removeAllCookies(cb: ValueCallback<Boolean>? = null) {
        // The optional callback receives the manager's boolean removal result, and that result is
        // also logged.
        if (useSystemWebView) {
            removeAllCookiesAndroid(cb)
        } else {
            removeAllCookiesX5(cb)
        }
    }

    private fun setCookieByUrlSystemWebView(url: String, isUseCache: Boolean) {
        if (!WebClient.CROSS_PROCESS_BIND_CONDITION) {
            return
        }
        runBlocking { com.tencent.wemeet.components.webview.setCookieByUrlSystemWebView(url, isUseCache) }
    }

    /**
     * This handler and the X5 one below forward to the callback and log in the same way. They
     * differ only in which manager's removal calls them.
     */
    private fun onRemoveAllCookiesResult(cb: ValueCallback<Boolean>?, value: Boolean) {
        cb?.onReceiveValue(value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[cookie] remove all cookie result: $value", null, "unknown_file", "unknown_method", 0)
    }

    private fun onRemoveAllCookiesResultX5(cb: ValueCallback<Boolean>?, value: Boolean) {
        cb?.onReceiveValue(value)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[cookie] remove all cookie result: $value", null, "unknown_file", "unknown_method", 0)
    }


    /**
     * Writes each pair as its own cookie string scoped to Path=/. Because no Domain attribute is
     * given, each cookie applies only to the URL's host.
     */
    private fun setCookiesAndroid(
        url: String,
        rawCookie: Map<String, String>, // key:cookie的name, value:cookie的value
        flush: Boolean, // 是否写到持久化存储
        expires: Long? // 过期时间，单位：秒
    ) {
        // Empty input returns before cookie acceptance is switched on or anything is logged.
        if (rawCookie.isEmpty()) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Example: expires = 3600 gives Max-Age=3600, and expires = null gives Max-Age=86400 (24 ×
        // 60 × 60 seconds).
        val about = expires ?: 86400L // 默认一天
        // Only cookie names are logged, never their values.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url: $url, rawCookie: ${rawCookie.keys}, flush: $flush, expires: $expires", null, "unknown_file", "unknown_method", 0)
        // A map passed from Java can hold null keys or values despite the declared type. Such
        // entries are dropped so that the text "null" is never written as a cookie.
        val tempRawCookie = rawCookie.filter { it.key != null && it.value != null } as Map<String, String>
        tempRawCookie.forEach {
            // Example: key sid, value abc and no expires produce "sid=abc;Path=/;Max-Age=86400".
            cookieManager.setCookie(url, "${it.key}=${it.value};Path=/;Max-Age=$about")
        }
        // flush writes the in-memory cookie store to persistent storage. Without it, the cookies
        // live only in memory for now.
        if (flush) {
            cookieManager.flush()
        }
        // The read-back only logs whether any cookie exists for the URL, not whether these
        // particular cookies were stored.
        val cookie = cookieManager.getCookie(url)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "set cookie result: ${!cookie.isNullOrEmpty()}", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Repeats the steps of setCookiesAndroid against the X5 CookieManager, so any change to the
     * cookie format or default lifetime must be made in both.
     */
    private fun setCookiesX5(
        url: String,
        rawCookie: Map<String, String>, // key:cookie的name, value:cookie的value
        flush: Boolean, // 是否写到持久化存储
        expires: Long? // 过期时间，单位：秒
    ) {
        if (rawCookie.isEmpty()) {
            return
        }
        val cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        val about = expires ?: 86400L // 默认一天
        LoggerHolder.log(6, LogTag.DEFAULT.name, "url: $url, rawCookie: ${rawCookie.keys}, flush: $flush, expires: $expires", null, "unknown_file", "unknown_method", 0)
        val tempRawCookie = rawCookie.filter { it.key != null && it.value != null } as Map<String, String>
        tempRawCookie.forEach {
            cookieManager.setCookie(url, "${it.key}=${it.value};Path=/;Max-Age=$about")
        }
        if (flush) {
            cookieManager.flush()
        }
        val cookie = cookieManager.getCookie(url)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "set cookie result: ${!cookie.isNullOrEmpty()}", null, "unknown_file", "unknown_method", 0)
    }

    private fun removeAllCookiesX5(cb: ValueCallback<Boolean>?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "clear all cookie in process: ${ProcessUtil.getProcessName(AppContextHolder.application)}", null, "unknown_file", "unknown_method", 0)
        val cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // The result arrives through the callback and may come after this method and the flush
        // below have returned.
        cookieManager.removeAllCookies {
            onRemoveAllCookiesResultX5(cb, it)
        }
        cookieManager.flush()
    }

    private fun removeAllCookiesAndroid(cb: ValueCallback<Boolean>?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "clear all cookie in process: ${ProcessUtil.getProcessName(AppContextHolder.application)}", null, "unknown_file", "unknown_method", 0)
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies {
            onRemoveAllCookiesResult(cb, it)
        }
        cookieManager.flush()
    }
}
