package com.tencent.wemeet.sdk

/**
 * Lazy initializer that creates the runtime monitor's hooker.
 */
internal class RuntimeMonitorHooker : () -> ShutdownHook {
    companion object {
        /**
         * Shared instance used as the lazy factory.
         */
        val instance = RuntimeMonitorHooker()
    }

    /**
     * Every call builds a new ShutdownHook.
     */
    override fun invoke(): ShutdownHook = createHooker()

    fun createHooker(): ShutdownHook = ShutdownHook()
}
