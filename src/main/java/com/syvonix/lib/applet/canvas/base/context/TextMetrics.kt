/*
 * Holds text measurement values, with a secondary constructor that reads them from a Paint's
 * current font metrics.
 */
package com.syvonix.lib.applet.canvas.base.context

import android.graphics.Paint
import kotlin.math.abs

data class TextMetrics(
    val width: Float,
    val fontBoundingBoxAscent: Float,
    val fontBoundingBoxDescent: Float,
    val actualBoundingBoxAscent: Float,
    val actualBoundingBoxDescent: Float,
) {

    /**
     * Paint reports top and ascent as negative distances above the baseline, so abs turns every
     * value into a positive distance.
     */
    constructor(width: Float, paint: Paint): this(
        width = width,
        fontBoundingBoxAscent = abs(paint.fontMetrics.top),
        fontBoundingBoxDescent = abs(paint.fontMetrics.bottom),
        actualBoundingBoxAscent = abs(paint.fontMetrics.ascent),
        actualBoundingBoxDescent = abs(paint.fontMetrics.descent)
    )
}
