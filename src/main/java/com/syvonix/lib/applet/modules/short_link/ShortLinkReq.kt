/*
 * Builds the short-link request body, signing the long URL together with the timestamp and uuid it
 * inherits from BaseReq.
 */
package com.syvonix.lib.applet.modules.short_link

import com.syvonix.lib.applet.net2.SignatureUtil
import com.syvonix.lib.applet.rest.model.BaseReq

data class ShortLinkReq(
    val lUrl: String
) : BaseReq() {

    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(
            sdkSecret, encryptionType,
            "lUrl=$lUrl", "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}
