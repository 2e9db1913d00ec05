package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.gSon

/** The report settings in force (ms and bytes) and when they were fetched ([cacheTime]). */
data class ReportConfigCache(
    val reportable: Boolean,
    val reportCountThreshold: Int,
    val reportInterval: Long,
    val reportMsgSizeThreshold: Int,
    val reportMsgTypes: List<String>,
    val cacheTime: Long
) {
    fun toJson(): String = gSon.toJson(this)

    companion object {
        /** The cache kept as [json]; null when there is none or it can't be read. */
        fun fromJson(json: String?): ReportConfigCache? =
            if (json.isNullOrBlank()) null else try {
                gSon.fromJson(json, ReportConfigCache::class.java)
            } catch (e: Exception) {
                null
            }
    }
}

/** The host app a report comes from. */
data class AppInfo(
    val packageName: String, val appName: String, val appVersion: String,
    val sdkKey: String, val sdkVersion: String, val fingerprint: String?
)

/** The device a report comes from. */
data class DeviceInfo(
    val deviceId: String, val os: String, val osVersion: String, val brand: String, val model: String, val screen: String
)

/** Events reported to the store together, with the host app's extra APM fields. */
data class PrivateReportRecord(
    val appInfo: AppInfo, val deviceInfo: DeviceInfo, val events: List<Event<Any>>,
    val timestamp: Long, val extendInfo: Map<String, Any?>
)

/** The host app's and SDK's versions, as the common report sends them. */
data class CommonAppInfo(val appName: String, val appVersion: String, val appBundle: String, val sdkVersion: String)

data class CommonReportRecord(val appInfo: CommonAppInfo, val deviceInfo: DeviceInfo, val timestamp: Long)

/** A stored event, read back from its JSON. */
private class StoredEvent(json: JsonObject) : Event<Any>(
    json.get("eventType")?.asString.orEmpty(), json.get("eventName")?.asString.orEmpty(),
    json.get("timestamp")?.asLong ?: 0L, json.get("applet_id")?.asString.orEmpty(),
    json.get("applet_ver")?.asString.orEmpty(), json.get("applet_sequence")?.asInt ?: 0,
    json.get("is_gray")?.asBoolean ?: false, json.get("basic_pack_version")?.asString.orEmpty(),
    json.get("organ_id")?.asString.orEmpty(), json.get("api_url")?.asString.orEmpty(),
    json.get("payload") ?: JsonObject(), json.get("from")?.asInt ?: 0,
    json.get("custom_data")?.takeIf { it.isJsonObject }?.asJsonObject
)

/** The event a stored record holds. */
fun ReportEvent.toEvent(): Event<Any> =
    StoredEvent(gSon.fromJson(content ?: "{}", JsonObject::class.java)).also { event ->
        gSon.fromJson(content ?: "{}", JsonObject::class.java).get("userId")?.takeIf { !it.isJsonNull }?.let { event.userId = it.asString }
    }
