package com.syvonix.lib.applet.db.entity

/**
 * An applet as the runtime keeps it on the device: its id and type, and when and how often it was
 * used.
 */
data class FinApplet(
        val id: String,

        /** The applet's version type (release, trial, ...); null or empty for a release. */
        var appletType: String? = null,

        var timeLastUsed: Long = 0,

        var numberUsed: Long = 0
)
