package com.syvonix.lib.applet.utils

/** A width and height in pixels: the same type as Size2, under the name some callers use. */
typealias Size = Size2
