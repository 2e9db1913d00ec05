/*
 * Models the event reported when an applet moves to the background, passing its metadata to Event
 * under the "applet_hide" type.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * The payload is narrowed to AppletHideEventPayload, so callers must supply a path and a duration.
 */
internal data class AppletHideEvent(
        override val timestamp: Long,
        override val applet_id: String,
        override val applet_ver: String,
        override val applet_sequence: Int,
        override val is_gray: Boolean,
        override val basic_pack_version: String,
        override val organ_id: String,
        override val api_url: String,
        override val payload: AppletHideEventPayload,
        override val from: Int
) : Event<EventPayload>("applet_hide", "小程序切入后台", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)
