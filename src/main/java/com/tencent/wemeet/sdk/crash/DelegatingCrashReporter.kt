/*
 * Provides a singleton crash reporter that forwards every call, with its arguments unchanged, to a
 * private delegate. The delegate is fixed to the nested no-op reporter, whose methods all have
 * empty bodies. As a result, reporting, initialization, setup and stored values have no effect.
 */
package com.tencent.wemeet.sdk.crash

import android.app.Application
import android.content.Context

object DelegatingCrashReporter : CrashReporter {
    class NoOpCrashReporter : CrashReporter {
        override fun reportUncaught(t: Thread?, e: Throwable, type: String, extra: ByteArray, async: Boolean) {}
        override fun init(app: Application, appId: String, channel: String) {}
        override fun setup(ctx: Context, appId: String, channel: String) {}
        override fun putValue(ctx: Context, key: String, value: String) {}
    }

    /**
     * A val, so the delegate cannot be replaced at runtime.
     */
    private val delegate: CrashReporter = NoOpCrashReporter()
    override fun reportUncaught(t: Thread?, e: Throwable, type: String, extra: ByteArray, async: Boolean) = delegate.reportUncaught(t, e, type, extra, async)
    override fun init(app: Application, appId: String, channel: String) = delegate.init(app, appId, channel)
    override fun setup(ctx: Context, appId: String, channel: String) = delegate.setup(ctx, appId, channel)
    override fun putValue(ctx: Context, key: String, value: String) = delegate.putValue(ctx, key, value)
}
