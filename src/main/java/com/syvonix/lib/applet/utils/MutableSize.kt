package com.syvonix.lib.applet.utils

/** A pixel size that follows its canvas when the canvas is resized. */
class MutableSize(override var width: Int, override var height: Int) : Size2(width, height) {

    fun set(width: Int, height: Int) {
        this.width = width
        this.height = height
    }
}
