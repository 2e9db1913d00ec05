package com.syvonix.lib.applet.utils

/** A width and height in pixels (or dp where the caller says so). */
data class Size2(val width: Int, val height: Int)
