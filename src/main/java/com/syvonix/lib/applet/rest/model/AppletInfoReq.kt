package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.net2.SignatureUtil

/** Asks the store for an applet's info: its id, the kinds wanted, and extra fields such as the user. */
data class AppletInfoReq(
    val apiServer: String,
    val appId: String,
    val types: List<String>,
    val ext: List<AppletInfoReqExt>,
    val releaseType: String
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(
            sdkSecret, encryptionType, "appId=$appId", "releaseType=$releaseType", "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}

/** One extra field of [AppletInfoReq]. */
data class AppletInfoReqExt(val key: String, val value: String?)

/** Asks for one version (sequence) of an applet, as the review flow opens it. */
data class AppletInfoVersionReq(val appId: String, val sequence: Int?, val userId: String?) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(
            sdkSecret, encryptionType, "appId=$appId", "sequence=${sequence ?: ""}", "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}

/** Asks which version of an applet a gray release gives this device and user ([configs]). */
data class GrayAppletVersionReq(val appId: String, val configs: List<GrayAppletVersionConfig>, val exp: Exp) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(sdkSecret, encryptionType, "appId=$appId", "timestamp=$timestamp", "uuid=$uuid")
    }

    /** The signature that covers the gray-release conditions too. */
    fun generateSignV2(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(
            sdkSecret, encryptionType, "appId=$appId", "configs=${gSon.toJson(configs)}", "timestamp=$timestamp", "uuid=$uuid"
        )
    }
}

/** Extra options of a gray-version request; none are set. */
class Exp
