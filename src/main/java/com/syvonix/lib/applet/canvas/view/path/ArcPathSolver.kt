/*
 * Finds the arc of a given radius that fills the corner between the segment from a start point to
 * a corner and the segment from the corner to an end point. Both segments become direction vectors
 * leaving the corner, and half the angle between them places the centre on their bisector and the
 * tangent points on the segments. The results stay in public fields shaped for Path.arcTo, and
 * callers read them right after calculate.
 */
package com.syvonix.lib.applet.canvas.view.path

import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sin
import kotlin.math.tan

/**
 * Computes the arc of a given radius that rounds the corner between two
 * line segments, touching both segments at their tangent points.
 */
class ArcPathSolver {

    /**
     * Scratch objects reused by every calculate call, which overwrites them and the public results
     * each time.
     */
    private val startPoint = PointF()
    private val cornerPoint = PointF()
    private val endPoint = PointF()
    private val incomingVector = Vector2D()
    private val outgoingVector = Vector2D()
    private val arcCenter = PointF()
    private val bisector = Vector2D()
    private val startRadiusVector = Vector2D()
    private val endRadiusVector = Vector2D()
    private val xAxisVector = Vector2D(1f, 0f)

    val arcBounds = RectF()

    val tangentStart = PointF()
    private val tangentEnd = PointF()

    var startAngle: Float = 0f
        private set
    var sweepAngle: Float = 0f
        private set

    fun calculate(
            startX: Float,
            startY: Float,
            cornerX: Float,
            cornerY: Float,
            endX: Float,
            endY: Float,
            radius: Float) {

        startPoint.set(startX, startY)
        cornerPoint.set(cornerX, cornerY)
        endPoint.set(endX, endY)
        incomingVector.setFromPoints(cornerPoint, startPoint)
        outgoingVector.setFromPoints(cornerPoint, endPoint)

        val collinearAngle = incomingVector.angleTo(outgoingVector).toDouble()
        val bisectorAngle = collinearAngle / 2.0
        // Distance from the corner to the arc centre along the bisector: for a right angle (half
        // angle 45°) and radius 10 it is about 14.14.
        val hypotenuse = radius / sin(bisectorAngle).toFloat()

        // The sum of the two unit directions points along the bisector of the corner angle.
        incomingVector.addTo(outgoingVector, bisector)

        arcCenter.set(
                cornerPoint.x + bisector.unit.x * hypotenuse,
                cornerPoint.y + bisector.unit.y * hypotenuse
        )

        arcBounds.set(arcCenter.x - radius, arcCenter.y - radius, arcCenter.x + radius, arcCenter.y + radius)

        // Distance from the corner to each tangent point along its segment: the same right angle
        // with radius 10 gives 10.
        val baseLength = radius / tan(bisectorAngle).toFloat()

        tangentStart.set(
                cornerPoint.x + incomingVector.unit.x * baseLength,
                cornerPoint.y + incomingVector.unit.y * baseLength
        )
        tangentEnd.set(
                cornerPoint.x + outgoingVector.unit.x * baseLength,
                cornerPoint.y + outgoingVector.unit.y * baseLength
        )

        startRadiusVector.setFromPoints(arcCenter, tangentStart)
        endRadiusVector.setFromPoints(arcCenter, tangentEnd)

        // The sign of the cross product's z component gives the sweep direction.
        val crossZ = startRadiusVector.cross(endRadiusVector)[2]
        sweepAngle = crossZ / Math.abs(crossZ) * startRadiusVector.angleDegreesTo(endRadiusVector)
        // The angle to the x axis is unsigned, so it is negated when the tangent point lies above
        // the centre. This gives a start angle between -180 and 180, measured from the x axis with
        // y growing downward.
        startAngle = if (tangentStart.y - arcCenter.y < 0f) -startRadiusVector.angleDegreesTo(xAxisVector) else startRadiusVector.angleDegreesTo(xAxisVector)
    }
}
