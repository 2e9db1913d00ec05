package com.syvonix.lib.applet.utils

/** A width and height in pixels (or dp where the caller says so). */
open class Size2(open val width: Int, open val height: Int) {

    override fun equals(other: Any?): Boolean =
        other is Size2 && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width + height

    override fun toString(): String = "Size2(width=$width, height=$height)"
}
