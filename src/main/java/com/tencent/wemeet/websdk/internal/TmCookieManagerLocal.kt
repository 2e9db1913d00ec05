/*
 * Initializable whose init logs and then hands off to nativeInit, an external function implemented
 * outside Kotlin through JNI.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class TmCookieManagerLocal(private val host: CookieBridge) : Initializable {
    override fun init() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        nativeInit()
    }

    @Suppress("KotlinJniMissingFunction")
    private external fun nativeInit()

    /**
     * Private and never called from Kotlin in this class; it takes a Long callback pointer and the
     * removal result.
     */
    @Suppress("unused", "KotlinJniMissingFunction")
    private external fun nativeOnRemoveAllCookiesComplete(callbackPtr: Long, result: Boolean)
}
