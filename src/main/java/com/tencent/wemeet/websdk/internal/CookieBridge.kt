package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * The cookie operations that each side of the process boundary has to provide.
 */
internal interface CookieBridge {
    /**
     * 设置cookies
     *
     * @param url   设置cookies的url链接
     * @param value cookies设置项，参数格式列表，可以包含多个cookie
     */
    fun setCookies(url: String, value: Variant.List)

    /**
     * 获取 Cookies
     *
     * @param url 获取cookies的url链接
     */
    fun getCookies(url: String): Variant.List

    /**
     * 删除所有 Cookies
     *
     * @param callback 异步回调, 告诉删除结果
     */
    fun removeAllCookies(callback: ValueCallback<Boolean>)
}
