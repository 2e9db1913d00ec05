/*
 * Request that changes an applet's favorite state, signed over its fields plus a fresh timestamp
 * and uuid.
 */
package com.syvonix.lib.applet.modules.favorite.req

import com.syvonix.lib.applet.net2.SignatureUtil
import com.syvonix.lib.applet.rest.model.BaseReq

data class AppletFavoriteStateChangeReq(
    val appId: String,
    val currentUserId: String,
    val encryptedUserId: String
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        // Set before signing, because the timestamp is part of the signed string, which uses a
        // fixed key order.
        timestamp = System.currentTimeMillis()
        sign = SignatureUtil.signParams(
            sdkSecret,
            encryptionType,
            *arrayOf(
                    "appId=$appId",
                    "currentUserId=$currentUserId",
                    "encryptedUserId=$encryptedUserId",
                    "timestamp=$timestamp",
                    "uuid=$uuid"
                    )
        )
    }

}
