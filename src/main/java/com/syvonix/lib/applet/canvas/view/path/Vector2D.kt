/*
 * A mutable 2D vector that keeps its unit direction next to its components. The constructor and
 * set recompute the stored normalized components, and unit hands out a cached copy of them until
 * the next normalize. addTo, angleTo and cross supply the bisector, the angle and the turn
 * direction that ArcPathSolver needs.
 */
package com.syvonix.lib.applet.canvas.view.path

import android.graphics.PointF
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

class Vector2D(var x: Float, var y: Float) {

    constructor() : this(0f, 0f)

    /**
     * Holds the unit components, and only normalize updates it, so assigning x or y directly
     * leaves unit and addTo on the old direction.
     */
    private val normalized = PointF()
    private var unitCache: Vector2D? = null

    val unit: Vector2D get() {
        if (null == unitCache) {
            val data3f = normalized
            unitCache = Vector2D(data3f.x, data3f.y)
        }
        return unitCache!!
    }
    val length: Float get() = sqrt(x.pow(2) + y.pow(2))
    val isZero get() = x == 0f && y == 0f

    init {
        normalize()
    }

    fun normalize() {
        if (isZero) {
            normalized.set(0f, 0f)
        } else {
            val len = length
            normalized.set(x / len, y / len)
        }
        unitCache = null
    }

    fun dot(other: Vector2D): Float {
        return x * other.x + y * other.y
    }

    fun angleTo(other: Vector2D) : Float {
        // Unsigned angle in radians, from 0 to pi; the orientation comes from cross.
        return acos(dot(other) / (length * other.length))
    }

    fun angleDegreesTo(other: Vector2D): Float {
        return Math.toDegrees(angleTo(other).toDouble()).toFloat()
    }

    /**
     * Only z is nonzero: (1, 0) crossed with (0, 1) gives 1, and swapping the two vectors gives
     * -1.
     */
    fun cross(other: Vector2D): FloatArray {
        return floatArrayOf(
                0f,
                0f,
                x * other.y - other.x * y
        )
    }

    fun setFromPoints(start: PointF, end: PointF) {
        val dx = end.x - start.x
        val dy = end.y - start.y
        set(dx, dy)
    }

    fun set(x: Float, y: Float) {
        // Returning early on unchanged values also keeps the current unitCache.
        if (this.x == x && this.y == y) return
        this.x = x
        this.y = y
        normalize()
    }

    /**
     * Adds the unit vectors rather than the raw components, so the result bisects both directions
     * whatever their lengths.
     */
    fun addTo(other: Vector2D, target: Vector2D) {
        target.set(
                normalized.x + other.normalized.x,
                normalized.y + other.normalized.y
        )
    }

    override fun toString(): String {
        return "VectorF2D(x=$x, y=$y)"
    }
}
