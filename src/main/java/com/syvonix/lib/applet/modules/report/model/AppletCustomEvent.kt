/*
 * Models a custom report event that hands all common applet metadata to the Event base under the
 * fixed "custom_event" type. It also carries a Gson JsonObject as custom_data for fields the
 * caller defines.
 */
package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

internal data class AppletCustomEvent(
        override val timestamp: Long,
        override val applet_id: String,
        override val applet_ver: String,
        override val applet_sequence: Int,
        override val is_gray: Boolean,
        override val basic_pack_version: String,
        override val organ_id: String,
        override val api_url: String,
        override val payload: EventPayload,
        override val from: Int,
        override val custom_data: JsonObject
) : Event<EventPayload>("custom_event", "自定义事件", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from = 0, custom_data = custom_data)
