/*
 * Models the applet launch event, passing every common field, including from, unchanged to Event
 * under the "applet_launch" type. Unlike the hide event, any EventPayload subtype is accepted as
 * its payload.
 */
package com.syvonix.lib.applet.modules.report.model

internal data class AppletLaunchEvent(
        override val timestamp: Long,
        override val applet_id: String,
        override val applet_ver: String,
        override val applet_sequence: Int,
        override val is_gray: Boolean,
        override val basic_pack_version: String,
        override val organ_id: String,
        override val api_url: String,
        override val payload: EventPayload,
        override val from: Int
) : Event<EventPayload>("applet_launch", "小程序启动调用", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)
