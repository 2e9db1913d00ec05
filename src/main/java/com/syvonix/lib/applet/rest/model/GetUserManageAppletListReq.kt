package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net2.SignatureUtil

/** Asks the store for the applets the user may manage from this applet. */
data class GetUserManageAppletListReq(val appId: String, val ext: List<AppletInfoReqExt>) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        timestamp = System.currentTimeMillis()
        sign = SignatureUtil.signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }
}
