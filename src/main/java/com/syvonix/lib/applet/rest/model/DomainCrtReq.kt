package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net2.SignatureUtil

/**
 * Asks the store for an applet's domain certificates, telling it per domain what is held already.
 */
data class DomainCrtReq(
    val appId: String,
    val domains: Map<String, ValidateDomainCrtValue>?
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        timestamp = System.currentTimeMillis()
        sign = SignatureUtil.signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }
}
