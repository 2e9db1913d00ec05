package com.syvonix.lib.applet.rendering.context

/**
 * What getContextAttributes() answers a script: the defaults of a 2d context.
 */
class ContextAttributes(
    val alpha: Boolean = true,
    val desynchronized: Boolean = false,
    val colorSpace: String = "srgb",
    val willReadFrequently: Boolean = false
)
