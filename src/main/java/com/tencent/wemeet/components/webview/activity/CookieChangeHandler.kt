/*
 * Re-applies cookies for a URL when a remote property change names the page the activity is
 * currently loading; changes for any other URL are ignored.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.WebviewCookieHelper
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * cookie变更的处理类
 */
internal class CookieChangeHandler(private val activity: UIWebViewActivity) :
    RemoteViewModel.PropChangeHandler {
    /**
     * 变更的url与当前加载的url一致时，重新为该url设置cookie
     */
    override fun onPropChanged(value: Map<String, Any>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update cookie changed: $value", null, "unknown_file", "unknown_method", 0)
        // A missing url key becomes the text "null" through toString, so it normally fails the
        // match below.
        val newCookieUrl = value["url"].toString()
        if (newCookieUrl == activity.loadingUrl && newCookieUrl.isNotEmpty()) {
            WebviewCookieHelper.setCookieByUrl(newCookieUrl)
        }
    }
}
