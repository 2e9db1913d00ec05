package com.syvonix.lib.applet.db.entity

/**
 * One user's use of one applet: when it was used last and how often.
 */
data class UsedApplet(
        val id: String,

        val timeLastUsed: Long,

        val numberUsed: Long,

        val userId: String?
)
