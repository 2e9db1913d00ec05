/*
 * Passes the cookies_key value from a remote property change to the cookie helper, which sets
 * cookies by those keys.
 */
package com.tencent.wemeet.components.webview.activity

import com.tencent.wemeet.components.webview.WebviewCookieHelper
import com.tencent.wemeet.sdk.appcommon.remote.RemoteViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 设置cookie key的处理类
 */
internal class CookieKeyChangeHandler : RemoteViewModel.PropChangeHandler {
    /**
     * cookie key变化的回调，处理新的cookie key
     */
    override fun onPropChanged(value: Map<String, Any>) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "update cookie key: $value", null, "unknown_file", "unknown_method", 0)
        // A missing key becomes the non-empty text "null" and is still passed on; only an empty
        // string is skipped.
        val cookie = value["cookies_key"].toString()
        if (cookie.isNotEmpty()) {
            WebviewCookieHelper.setCookiesByKeys(cookie)
        }
    }
}
