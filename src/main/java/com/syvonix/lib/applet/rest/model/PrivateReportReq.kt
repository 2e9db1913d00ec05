package com.syvonix.lib.applet.rest.model

import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.report.model.PrivateReportRecord
import com.syvonix.lib.applet.net2.SignatureUtil

/** How the store wants events reported (seconds and KB; each field null: keep the cached value). */
data class ReportConfig(
    val reportable: Boolean?,
    val reportCountThreshold: Int?,
    val reportInterval: Long?,
    val reportMsgSizeThreshold: Int?,
    val reportMsgTypes: List<String?>?
)

/** The device a private report comes from. */
data class PrivateReportExp(val deviceId: String?)

/** A report of events to the store, signed over its content. */
data class PrivateReportReq(val data: PrivateReportRecord, val exp: PrivateReportExp) : BaseReq() {
    override fun generateSign(sdkSecret: String, encryptionType: String) {
        sign = SignatureUtil.signParams(
            sdkSecret, encryptionType, "data=${gSon.toJson(data)}", "timestamp=$timestamp", "uuid=$uuid"
        )
    }

    /** Makes the request new for a retry: a new time and id, signed again. */
    fun resetData(sdkSecret: String, encryptionType: String) {
        timestamp = System.currentTimeMillis()
        uuid = java.util.UUID.randomUUID().toString()
        generateSign(sdkSecret, encryptionType)
    }
}
