package com.syvonix.lib.applet.modules.report.model

import com.google.gson.JsonObject

/**
 * One reported event: its type and display name, the applet it belongs to, the store it is
 * reported to (api_url) and its payload. The recorder adds the user's token before it is stored.
 */
abstract class Event<P>(
    val eventType: String,
    val eventName: String,
    open val timestamp: Long,
    open val applet_id: String,
    open val applet_ver: String,
    open val applet_sequence: Int,
    open val is_gray: Boolean,
    open val basic_pack_version: String,
    open val organ_id: String,
    open val api_url: String,
    open val payload: P,
    open val from: Int,
    open val custom_data: JsonObject? = null
) {
    var userId: String? = null

    val apiUrl: String
        get() = api_url
}
