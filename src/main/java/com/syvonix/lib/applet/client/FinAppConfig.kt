package com.syvonix.lib.applet.client

/** How the host app set the runtime up: its stores and the signed-in user. */
class FinAppConfig private constructor(builder: Builder) {
    val finStoreConfigs: List<FinStoreConfig> = builder.finStoreConfigs
    val userId: String? = builder.userId
    val isDebugMode: Boolean = builder.debugMode

    /** The word shown for "applet" in the runtime's texts; null keeps the runtime's own word. */
    val appletText: String? = null

    val sdkKey: String get() = finStoreConfigs.firstOrNull()?.sdkKey.orEmpty()
    val sdkSecret: String get() = finStoreConfigs.firstOrNull()?.sdkSecret.orEmpty()

    /** The store applets start from unless a request names another. */
    val defaultStoreConfig: FinStoreConfig?
        get() = finStoreConfigs.firstOrNull()

    class Builder {
        internal var finStoreConfigs: List<FinStoreConfig> = emptyList()
        internal var userId: String? = null
        internal var debugMode = false

        fun setFinStoreConfigs(configs: List<FinStoreConfig>) = apply { finStoreConfigs = configs }
        fun setUserId(userId: String?) = apply { this.userId = userId }
        fun setDebugMode(debugMode: Boolean) = apply { this.debugMode = debugMode }

        fun build(): FinAppConfig {
            require(finStoreConfigs.isNotEmpty()) { "no applet store configured" }
            return FinAppConfig(this)
        }
    }
}
