/*
 * Models the report event for an applet being shown, tagging the generic Event base with the key
 * "applet_show".
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * Fields pass through exactly as in the share event; only the key and label differ.
 */
data class AppletShowEvent(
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
) : Event<EventPayload>("applet_show", "小程序显示", timestamp, applet_id, applet_ver, applet_sequence, is_gray,
    basic_pack_version, organ_id, api_url, payload, from)
