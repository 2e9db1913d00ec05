package com.syvonix.lib.applet.rendering.path.core

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlin.math.tan

/**
 * The current path of a 2d canvas context: an android Path that also knows the canvas arcTo
 * (an arc tangent to two lines) and where its pen is.
 */
open class BundleCallback : Path() {

    private val last = PointF()
    private var hasPoint = false

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)
        last.set(x, y)
        hasPoint = true
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)
        last.set(x, y)
        hasPoint = true
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)
        last.set(x2, y2)
        hasPoint = true
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)
        last.set(x3, y3)
        hasPoint = true
    }

    /** A closed rectangle contour, drawn clockwise as the canvas rect() does. */
    fun addRect(rect: RectF) {
        addRect(rect, Direction.CW)
        last.set(rect.left, rect.top)
        hasPoint = true
    }

    override fun reset() {
        super.reset()
        hasPoint = false
    }

    /**
     * The canvas arcTo: from the pen a line towards (x1, y1), then an arc of the given radius
     * tangent to the lines pen->(x1, y1) and (x1, y1)->(x2, y2). With no pen yet it just moves to
     * (x1, y1); with collinear points or a zero radius it draws a line to (x1, y1).
     */
    fun tangentArcTo(x1: Float, y1: Float, x2: Float, y2: Float, radius: Float) {
        if (!hasPoint) {
            moveTo(x1, y1)
            return
        }
        val x0 = last.x
        val y0 = last.y
        val dx0 = x0 - x1
        val dy0 = y0 - y1
        val dx2 = x2 - x1
        val dy2 = y2 - y1
        val len0 = sqrt(dx0 * dx0 + dy0 * dy0)
        val len2 = sqrt(dx2 * dx2 + dy2 * dy2)
        val cross = dx0 * dy2 - dy0 * dx2
        if (radius <= 0f || len0 == 0f || len2 == 0f || abs(cross) < 1e-6f) {
            lineTo(x1, y1)
            return
        }
        // half of the angle between the two lines at (x1, y1)
        val angle = abs(atan2(cross, dx0 * dx2 + dy0 * dy2)) / 2
        val dist = radius / tan(angle)
        // tangent points on both lines
        val t0x = x1 + dx0 / len0 * dist
        val t0y = y1 + dy0 / len0 * dist
        val t2x = x1 + dx2 / len2 * dist
        val t2y = y1 + dy2 / len2 * dist
        // centre: from the first tangent point, perpendicular to the first line, towards the inside
        val sign = if (cross > 0) -1f else 1f
        val cx = t0x + sign * (dy0 / len0) * radius
        val cy = t0y - sign * (dx0 / len0) * radius
        val start = Math.toDegrees(atan2((t0y - cy).toDouble(), (t0x - cx).toDouble())).toFloat()
        val end = Math.toDegrees(atan2((t2y - cy).toDouble(), (t2x - cx).toDouble())).toFloat()
        var sweep = end - start
        if (sweep > 180f) sweep -= 360f
        if (sweep < -180f) sweep += 360f
        lineTo(t0x, t0y)
        super.arcTo(RectF(cx - radius, cy - radius, cx + radius, cy + radius), start, sweep, false)
        last.set(t2x, t2y)
    }

    override fun arcTo(oval: RectF, startAngle: Float, sweepAngle: Float, forceMoveTo: Boolean) {
        super.arcTo(oval, startAngle, sweepAngle, forceMoveTo)
        val end = Math.toRadians((startAngle + sweepAngle).toDouble())
        last.set(
            (oval.centerX() + oval.width() / 2 * Math.cos(end)).toFloat(),
            (oval.centerY() + oval.height() / 2 * Math.sin(end)).toFloat()
        )
        hasPoint = true
    }
}
