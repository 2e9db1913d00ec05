/*
 * Models the report event for a click on an applet element, using the key "element_click" with the
 * same ten pass-through fields.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * There is no click-specific field, so the record carries only the common fields and payload.
 */
data class ElementClickEvent(
    override val timestamp: Long,
    override val applet_id: String,
    override val applet_ver: String,
    override val applet_sequence: Int,
    override val is_gray: Boolean,
    override val basic_pack_version: String,
    override val organ_id: String,
    override val api_url: String,
    override val payload: EventPayload,
    override val from: Int) : Event<EventPayload>("element_click", "小程序元素点击", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)
