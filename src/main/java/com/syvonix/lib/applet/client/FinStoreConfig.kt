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
) {
    /** Whether requests send the user id SM-encrypted instead of plain. */
    var encryptUserId: Boolean = false

    /** The host app's SDK fingerprint, sent with the store requests' headers. */
    var fingerprint: String? = null

    /** Whether the store's answers come encrypted (the v2 APIs, EncryptInfo). */
    var encryptServerData: Boolean = false

    /** The server the performance (APM) reports go to; null: [apiServer]. */
    var apmServer: String? = null

    /** Bytes per slice when a file is uploaded to the store's net disk. */
    var netDiskUploadSliceSize: Int = 1048576

    companion object {
        /** The store name of the applets the host app ships itself (the local framework folder's name). */
        const val LOCAL_FIN_STORE_NAME_MD5 = "localFinStore"
    }
}
