package com.syvonix.lib.applet.client

/**
 * One applet store: where applet packages are fetched from, and the keys the runtime presents to
 * it.
 */
data class FinStoreConfig(
    val sdkKey: String,
    val sdkSecret: String,
    val apiServer: String,
    val storeName: String = apiServer,
    val isOffline: Boolean = false,
    /** How requests to the store are signed: "SM" (SM3) or "MD5". */
    val cryptType: String = "MD5",
    /** Whether an offline key's package check is left to the host's IInitConfigVerifyHandler. */
    val externalVerify: Boolean = false,
)
