/*
 * Keeps one prebuilt WebViewContainer that other code can take from webViewContainer, and supplies
 * the preload URL table. preInflateBrowserView builds the container from the application context;
 * on any exception it only logs at level 3 and leaves the field as it was.
 */
package com.tencent.wemeet.components.webview.preload

import android.annotation.SuppressLint
import android.util.ArrayMap
import com.tencent.wemeet.components.webview.view.WebViewContainer
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object PreloadWebViewManager {

    var webViewContainer: WebViewContainer? = null


    /**
     *  @return 通用预加载url表
     */
    fun getCommonPreloadUrlMap(): ArrayMap<String, String> {
        // A new map with one entry is built on every call, so callers may change their copy
        // freely.
        val result = ArrayMap<String, String>()
        result["common_preload_url"] = "https://preload.example/opmsg-center"
        return result
    }

    /**
     *  预先创建WebViewContainer
     */
    @SuppressLint("InflateParams")
    fun preInflateBrowserView() {
        try {
            webViewContainer = WebViewContainer(AppContextHolder.application)
        } catch (e: Exception) {
            LoggerHolder.log(
                3,
                LogTag.DEFAULT.name,
                "preInflaterBrowserView error, $e",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        }
    }

}
