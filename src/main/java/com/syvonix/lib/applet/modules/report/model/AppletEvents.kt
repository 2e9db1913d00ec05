/*
 * Defines the report events the applet runtime records: one data class per event type, plus a
 * payload class holding that type's own data. Each event class hands Event its fixed type string
 * and display name together with the common applet fields. The apm_monitor event has no payload of
 * its own: it passes an empty EventPayload and carries its record in custom_data. toReportEvent
 * turns any event into the stored record, with a fresh random id, the event's api_url as the
 * store, and the whole event serialized to JSON.
 */
package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.common.gSon
import java.util.UUID

/** Reported with type "applet_start": the applet was opened. */
internal data class AppletStartEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: AppletStartEventPayload,
    override val from: Int
) : Event<EventPayload>("applet_start", "小程序启动", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * The payload of applet_start holds the path opened, the launch's duration, and its launch type
 * and source. Its fields are private, so they reach the report only because gSon serializes the
 * object by reflection.
 */
internal data class AppletStartEventPayload(
    private val path: String?, private val duration: Long, private val launch_type: String?, private val source: String?
) : EventPayload()

/** Reported with type "access_exception": a request went to a domain the applet may not use. */
internal data class AccessExceptionEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: AccessExceptionEventPayload,
    override val from: Int
) : Event<EventPayload>("access_exception", "访问异常", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * The payload of access_exception holds the path and the url of the request that went to a domain
 * the applet may not use.
 */
internal data class AccessExceptionEventPayload(private val path: String?, private val url: String?) : EventPayload()

/** Reported with type "applet_start_fail": the applet could not be opened. */
internal data class AppletStartFailEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: AppletStartFailEventPayload,
    override val from: Int
) : Event<EventPayload>("applet_start_fail", "小程序启动失败", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * The payload of applet_start_fail holds only the error text, which may be null.
 */
internal data class AppletStartFailEventPayload(private val error: String?) : EventPayload()

/** Reported with type "applet_close": the applet was closed, with how long it ran. */
internal data class AppletCloseEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: AppletCloseEventPayload,
    override val from: Int
) : Event<EventPayload>("applet_close", "小程序关闭", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * Keeps both ends of the run rather than their difference. For example, a run from 2000 to 5000 is
 * stored as start_time 2000 and end_time 5000, and the 3000 between them is left for whoever reads
 * the report.
 */
internal data class AppletCloseEventPayload(private val end_time: Long, private val start_time: Long, private val path: String?) : EventPayload()

/** Reported with type "page_show". */
internal data class PageShowEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: PageShowEventPayload,
    override val from: Int
) : Event<EventPayload>("page_show", "页面显示", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * page_id and path name the page shown. PageHideEventPayload carries the same two fields, so a
 * show and a hide of one page report it alike.
 */
internal data class PageShowEventPayload(private val page_id: String?, private val path: String?) : EventPayload()

/** Reported with type "page_hide", with how long the page was shown. */
internal data class PageHideEvent(
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val payload: PageHideEventPayload,
    override val from: Int
) : Event<EventPayload>("page_hide", "页面隐藏", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)

/**
 * Unlike AppletCloseEventPayload, this payload receives the time the page was shown as a single
 * duration, already worked out by the caller.
 */
internal data class PageHideEventPayload(private val page_id: String?, private val duration: Long, private val path: String?) : EventPayload()

/** Reported with type "apm_monitor": a performance record of a page, in [custom_data]. */
internal data class ApmMonitorEvent(
    val page_id: String, val path: String,
    override val timestamp: Long, override val applet_id: String, override val applet_ver: String,
    override val applet_sequence: Int, override val is_gray: Boolean, override val basic_pack_version: String,
    override val organ_id: String, override val api_url: String, override val custom_data: JsonObject,
    override val from: Int
) : Event<EventPayload>("apm_monitor", "性能监控", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, EventPayload(), from, custom_data)

/** The stored form of an event: its own id, the store it goes to, and the event as JSON. */
fun <P> Event<P>.toReportEvent(): ReportEvent =
    ReportEvent(UUID.randomUUID().toString(), api_url).also {
        /**
         * Serializes the whole event, superclass fields included, so content holds eventType,
         * eventName, the payload with its net_name, and userId when it is set. ReportEvent.toEvent
         * reads them back from this JSON by these names.
         */
        it.content = gSon.toJson(this)
        /**
         * The type is also kept as a field of the record itself, outside the JSON.
         */
        it.eventType = eventType
    }
