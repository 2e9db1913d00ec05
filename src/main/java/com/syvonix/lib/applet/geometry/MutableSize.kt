/*
 * Holds a width and height that can be changed in place, compares and hashes by both values, and
 * converts to an immutable Size snapshot.
 */
package com.syvonix.lib.applet.geometry

import com.syvonix.lib.applet.utils.Size

class MutableSize(
    var width: Int,
    var height: Int
) {

    /**
     * True when either side is zero; for example, 0 x 480 is empty.
     */
    fun isEmpty(): Boolean {
        return width * height == 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableSize) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        return result
    }

    override fun toString(): String {
        return "MutableSize(width=$width, height=$height)"
    }

    fun toSize(): Size {
        return Size(width, height)
    }

}
