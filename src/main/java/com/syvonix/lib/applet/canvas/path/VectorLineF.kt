/*
 * Models a 2D vector. Its set call stores the components, caches the length and fills point with
 * the components divided by that length, so getPoint returns the unit direction as of the latest
 * set.
 */
package com.syvonix.lib.applet.canvas.path

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt

class VectorLineF(x: Float, y: Float) {
    private var x = 0.0f
    private var y = 0.0f
    private var length = 0.0f
    private val point = PointF()

    constructor() : this(0.0f, 0.0f)

    init {
        set(x, y)
    }

    fun getLength(): Float {
        return length
    }

    fun getPoint(): PointF {
        return point
    }

    fun getX(): Float {
        return x
    }

    fun getY(): Float {
        return y
    }

    /**
     * Returns -1, 0 or 1 by dividing the component by its own absolute value.
     */
    fun getSignX(): Int {
        return if (getX() == 0f) 0 else (getX() / abs(getX())).toInt()
    }

    fun getSignY(): Int {
        return if (getY() == 0f) 0 else (getY() / abs(getY())).toInt()
    }

    fun computeLength(): Float {
        return sqrt(getX().toDouble().pow(2.0).toFloat() + getY().toDouble().pow(2.0).toFloat())
    }

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
        this.length = computeLength()
        point.set(x / getLength(), y / getLength())
    }

    fun dot(other: VectorLineF): Float {
        return getX() * other.getX() + getY() * other.getY()
    }

    /**
     * Gives an unsigned angle from 0 to pi through acos of the normalised dot product, so it
     * cannot tell a left turn from a right one.
     */
    fun angleRadians(other: VectorLineF): Float {
        return acos((dot(other) / (computeLength() * other.computeLength())).toDouble()).toFloat()
    }

    /**
     * Stores p2 minus p1, the vector pointing from p1 to p2.
     */
    fun setFromPoints(p1: PointF, p2: PointF) {
        set(p2.x - p1.x, p2.y - p1.y)
    }

    fun angleDegrees(other: VectorLineF): Float {
        return Math.toDegrees(angleRadians(other).toDouble()).toFloat()
    }

    override fun toString(): String {
        return "VectorLineF(x=${getX()}, y=${getY()})"
    }
}
