package org.zennevex.compose.utils

import android.graphics.BlurMaskFilter
import android.graphics.Paint

/**
 * Reads and writes the platform Paint color as an ARGB int.
 */
actual var Paint.color: Int
    get() {
        return this.color
    }
    set(value) {
        this.color = value
    }

/**
 * NORMAL blurs both inside and outside the shape's edge.
 */
actual fun Paint.setMaskFilter(blurRadius: Float) {
    this.maskFilter = BlurMaskFilter(
        blurRadius,
        BlurMaskFilter.Blur.NORMAL,
    )
}
