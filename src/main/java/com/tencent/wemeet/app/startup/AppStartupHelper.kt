package com.tencent.wemeet.app.startup

// No-op in this build.
object AppStartupHelper {
    /**
     * Empty on purpose; callers can invoke it at startup with no effect.
     */
    fun prepare() {}
}
