package com.syvonix.lib.applet.db.entity

/**
 * A report event waiting to be sent to the store server at apiUrl.
 */
data class ReportEvent(
        val id: String,

        val apiUrl: String
) {
    /** The event itself, as JSON. */
    var content: String? = null

    /** The event's type ("applet_start", ...), which decides whether it is reported. */
    var eventType: String? = null
}
