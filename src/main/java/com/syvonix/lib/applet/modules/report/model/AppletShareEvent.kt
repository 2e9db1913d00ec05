/*
 * Models the report event for an applet share: a data record that fills the generic Event base
 * with the fixed key "applet_share" and its label.
 */
package com.syvonix.lib.applet.modules.report.model

/**
 * Every constructor value overrides the base property and is forwarded unchanged to Event, so
 * data-class equality and copy cover exactly these ten fields.
 */
data class AppletShareEvent(
                            override val timestamp: Long,
                            override val applet_id: String,
                            override val applet_ver: String,
                            override val applet_sequence: Int,
                            override val is_gray: Boolean,
                            override val basic_pack_version: String,
                            override val organ_id: String,
                            override val api_url: String,
                            override val payload: EventPayload,
                            override val from: Int)
    : Event<EventPayload>("applet_share", "小程序分享", timestamp, applet_id, applet_ver, applet_sequence, is_gray, basic_pack_version, organ_id, api_url, payload, from)
