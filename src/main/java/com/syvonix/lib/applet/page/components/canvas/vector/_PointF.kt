/*
 * Adds a Euclidean distance helper to PointF that squares the coordinate differences in double
 * precision before taking the root.
 */
package com.syvonix.lib.applet.page.components.canvas.vector

import android.graphics.PointF
import kotlin.math.pow
import kotlin.math.sqrt

fun PointF.lengthTo(p: PointF): Float {
    val lengthX = (this.x - p.x).toDouble().pow(2.0)
    val lengthY = (this.y - p.y).toDouble().pow(2.0)
    return sqrt(lengthX + lengthY).toFloat()
}
