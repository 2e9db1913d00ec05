/*
 * Carries a mini-app trace report and signs it. generateSign stamps the current time, then passes
 * every field plus the timestamp and the inherited uuid to SignatureUtil as key=value strings in
 * alphabetical key order.
 */
package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.net2.SignatureUtil

data class AppletTraceReportReq(
    val recordId: String,
    val miniAppId: String,
    val deviceId: String,
    val sdkVersion: String,
    val deviceOs: String,
    val screen: String,
    val netName: String,
    val userId: String
) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {

        // The timestamp has to be set before signing, because it is one of the signed parameters.
        timestamp = System.currentTimeMillis()
        sign = SignatureUtil.signParams(
            sdkSecret,
            encryptionType,
            "deviceId=$deviceId",
            "deviceOs=$deviceOs",
            "miniAppId=$miniAppId",
            "netName=$netName",
            "recordId=$recordId",
            "screen=$screen",
            "sdkVersion=$sdkVersion",
            "timestamp=$timestamp",
            "userId=$userId",
            "uuid=$uuid"
        )
    }
}
