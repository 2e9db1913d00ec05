package com.syvonix.lib.applet.db.entity

/**
 * A report event waiting to be sent to the store server at apiUrl.
 */
data class ReportEvent(
        val id: String,

        val apiUrl: String
)
