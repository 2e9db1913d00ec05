package com.syvonix.lib.applet.rest.model

/**
 * The base library (framework) an applet runs on, as the store describes it: its version and
 * sequence, the full package (downUrl, checked by MD5) and the streamed package (ftpkgUrl,
 * checked by SHA-256). password unlocks an encrypted package once the store has sent it.
 */
data class FrameworkInfo(
    val version: String = "",
    val downUrl: String = "",
    val downMd5: String? = null,
    val ftpkgUrl: String? = null,
    val ftpkgSha256: String? = null,
    val sequence: Int = 0
) {
    var password: String? = null
}
