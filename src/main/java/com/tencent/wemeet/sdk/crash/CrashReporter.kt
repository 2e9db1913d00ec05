/*
 * Declares crash-reporting operations: initializing with an app id and channel, setup, storing
 * key-value pairs, and reporting uncaught throwables.
 */
package com.tencent.wemeet.sdk.crash

import android.app.Application
import android.content.Context

interface CrashReporter {
    fun reportUncaught(t: Thread?, e: Throwable, type: String, extra: ByteArray, async: Boolean)
    fun init(app: Application, appId: String, channel: String)
    fun setup(ctx: Context, appId: String, channel: String)
    fun putValue(ctx: Context, key: String, value: String)
}
