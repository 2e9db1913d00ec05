/*
 * Adds Paint helpers, including one that sets a normal-style blur mask of a given radius.
 */
package org.zennevex.compose.utils

import android.graphics.BlurMaskFilter
import android.graphics.Paint

var Paint.color: Int
    get() {
        return this.color
    }
    set(value) {
        this.color = value
    }

fun Paint.setMaskFilter(blurRadius: Float) {
    this.maskFilter = BlurMaskFilter(
        blurRadius,
        BlurMaskFilter.Blur.NORMAL,
    )
}
