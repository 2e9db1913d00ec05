/*
 * Deferred action that, when invoked, logs and then asks the session's bridge to clear all
 * cookies, passing the caller's callback straight through.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class RemoveAllCookiesAction(
    private val session: CookieManagerSession,
    private val callback: ValueCallback<Boolean>
) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "removeAllCookies", null, "unknown_file", "unknown_method", 0)
        session.bridge.removeAllCookies(callback)
    }
}
