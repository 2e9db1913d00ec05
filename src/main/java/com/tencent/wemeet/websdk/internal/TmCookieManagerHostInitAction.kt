/*
 * One-time initializer for a CookieManagerHost: the first invocation marks the host as inited and
 * runs its local initializer, and later ones only log and return.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class TmCookieManagerHostInitAction(private val host: CookieManagerHost) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "inited = ${host.inited}", null, "unknown_file", "unknown_method", 0)
        if (host.inited) {
            return
        }
        // The flag is set before init runs, so an init that throws is not retried on a later call.
        host.inited = true
        host.local.init()
    }
}
