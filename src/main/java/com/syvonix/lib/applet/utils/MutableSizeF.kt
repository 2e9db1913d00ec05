package com.syvonix.lib.applet.utils

/** A logic (dp) size that follows its canvas when the canvas is resized. */
class MutableSizeF(override var width: Float, override var height: Float) : LogicSize(width, height) {

    fun set(width: Float, height: Float) {
        this.width = width
        this.height = height
    }
}
