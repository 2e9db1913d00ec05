/*
 * Base for Logger sinks whose log overrides must call super.log; assertionEnabled is volatile, so
 * a write is seen across threads.
 */
package com.tencent.wemeet.sdk.util.log

import androidx.annotation.CallSuper

abstract class AbstractLogger : Logger {

    @Volatile
    var assertionEnabled = false

    @CallSuper
    override fun log(
        level: Int,
        tag: String,
        file: String,
        line: Int,
        method: String,
        msg: String?,
        t: Throwable?,
    ) {
    }
}
