/*
 * Models a 2D vector with float components and caches its length and unit direction. Every
 * constructor and set overload ends in set(x, y), which is the only place the private fields
 * change, so module and unit always match x and y. The operators return new instances, and the
 * angle methods combine the inner product with both lengths.
 */
package com.syvonix.lib.applet.page.components.canvas.vector

import android.graphics.PointF
import kotlin.math.abs
import kotlin.math.pow
import kotlin.math.sqrt

class VectorLineF(x: Float, y: Float) {
    private var xReal: Float = 0f
    val x: Float
        get() = xReal

    private var yReal: Float = 0f
    val y: Float
        get() = yReal

    private var moduleReal: Float = 0f
    val module: Float
        get() = moduleReal

    /**
     * Set mutates this object in place, so a reference someone holds sees later changes.
     */
    val unit: PointF = PointF()

    init {
        set(x, y)
    }

    constructor() : this(0f, 0f)

    /**
     * From (1,1) to (4,5) gives (3,4), with module 5.
     */
    constructor(from: PointF, to: PointF) : this(to.x - from.x, to.y - from.y)

    // Angle in radians (0~π), from the ratio of the inner product to the product of the modules
    fun radianWith(line: VectorLineF): Float {
        // coerceIn clamps rounding drift past ±1, which would otherwise make acos return NaN.
        return kotlin.math.acos((innerProduct(line) / (module() * line.module())).toDouble().coerceIn(-1.0, 1.0)).toFloat()
    }

    // Angle in degrees
    fun degreesWith(line: VectorLineF): Float {
        return Math.toDegrees(radianWith(line).toDouble()).toFloat()
    }

    fun set(vector: VectorLineF) {
        set(vector.x, vector.y)
    }

    private fun module(): Float {
        return sqrt(x.pow(2) + y.pow(2))
    }

    /**
     * Returns the sign as -1, 0 or 1; for example, x = -3 gives -3/3 = -1.
     */
    fun symbolOfX() = when {
        x == 0f -> 0
        else -> (x / abs(x)).toInt()
    }

    fun symbolOfY() = when {
        y == 0f -> 0
        else -> (y / abs(y)).toInt()
    }

    fun set(x: Float, y: Float) {
        this.xReal = x
        this.yReal = y
        // The fields are set in this order because module() reads the x and y getters and the unit
        // reads the module getter.
        this.moduleReal = module()
        // A zero vector divides 0 by 0 here, which leaves both unit components NaN.
        unit.set(x / module, y / module)
    }

    fun set(from: PointF, to: PointF) {
        set(to.x - from.x, to.y - from.y)
    }

    operator fun div(number: Number): VectorLineF {
        return VectorLineF(x / number.toFloat(), y / number.toFloat())
    }

    // The inner product of two vectors
    infix fun innerProduct(line: VectorLineF): Float {
        return x * line.x + y * line.y
    }

    operator fun plus(other: VectorLineF): VectorLineF {
        return VectorLineF(this.x + other.x, this.y + other.y)
    }

    fun reverseVectorLineF(): VectorLineF {
        return VectorLineF(-x, -y)
    }

    operator fun times(number: Number): VectorLineF {
        return VectorLineF(x * number.toFloat(), y * number.toFloat())
    }

    override fun toString(): String {
        return "VectorLineF(x=$x, y=$y)"
    }
}
