/*
 * Mutable width and height pair, equal when both fields match, with a hash that combines them as
 * 31 × width hash + height hash.
 */
package com.tencent.wemeet.sdk.util

class Size2(
        var width: Int = 0,
        var height: Int = 0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        return height == other.height
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

}
