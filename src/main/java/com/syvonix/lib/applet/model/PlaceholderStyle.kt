package com.syvonix.lib.applet.model

/**
 * How an input's placeholder text looks, as the applet gives it (placeholder-style): its colour
 * ("#999999"), its size in px and its weight ("normal" or "bold").
 */
data class PlaceholderStyle(
    val color: String = "#999999",
    val fontSize: Float = 16f,
    val fontWeight: String = "normal"
)
