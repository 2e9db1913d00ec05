package com.syvonix.lib.applet.utils

/**
 * A canvas's size in logical units (the applet's css pixels), as the canvas views expose it
 * beside their physical size in pixels.
 */
open class LogicSize(open val width: Float, open val height: Float) {

    override fun equals(other: Any?): Boolean =
        other is LogicSize && other.width == width && other.height == height

    override fun hashCode(): Int = 31 * width.hashCode() + height.hashCode()

    override fun toString(): String = "LogicSize(width=$width, height=$height)"
}
