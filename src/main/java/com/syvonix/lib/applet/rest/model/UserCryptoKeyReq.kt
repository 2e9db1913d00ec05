/*
 * Requests the sensitive-data crypto key, signing with the encrypted user ID if present, else the
 * plain one.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net2.SignatureUtil
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty

/**
 * 获取敏感数据加解密秘钥的请求
 */
data class UserCryptoKeyReq(
    private val appId: String,
    private val userId: String?,
    private val encryptedUserId: String?
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // A null or empty encryptedUserId falls through to the userId branch.
        sign = encryptedUserId?.takeIf { it.isNotNullOrEmpty() }?.let {
            // Keys are listed alphabetically in both branches; timestamp and uuid are inherited.
            SignatureUtil.signParams(
                sdkSecret, encryptionType,
                "appId=$appId", "encryptedUserId=$it", "timestamp=$timestamp", "uuid=$uuid"
            )
        } ?: SignatureUtil.signParams(
            sdkSecret, encryptionType,
            "appId=$appId", "timestamp=$timestamp", "userId=$userId", "uuid=$uuid"
        )
    }
}
