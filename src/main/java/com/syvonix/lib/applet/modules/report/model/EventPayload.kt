package com.syvonix.lib.applet.modules.report.model

/**
 * The data of one reported event beyond the common fields. The recorder fills in the network the
 * event happened on.
 */
open class EventPayload {
    var net_name: String? = null
}
