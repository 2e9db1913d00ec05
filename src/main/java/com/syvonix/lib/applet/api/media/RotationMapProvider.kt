package com.syvonix.lib.applet.api.media

// Maps rotation degrees to orientation names
object RotationMapProvider : () -> Map<String, String> {

    /**
     * Builds a new mutable map on each call, so callers may modify their copy.
     */
    override fun invoke(): Map<String, String> {
        return mutableMapOf("0" to "up",
                "90" to "right", "180" to "down",
                "270" to "left")
    }

}
