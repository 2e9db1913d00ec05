/*
 * Extends Path so it can insert a rounded corner between the current end point and a following
 * point, and so it can add rectangles in alternating directions. Each move, line, quad and cubic
 * call records its end point in lastPoint. addCorner passes that point, the corner and the next
 * point to a shared ArcCalculator, which works out the two tangent points, the arc's bounding
 * square and its angles. addCorner then draws a line to the first tangent point and an arc to the
 * second, so the path needs a current point from one of the tracked calls before addCorner is
 * used.
 */
package com.syvonix.lib.applet.canvas.path

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import kotlin.math.sin
import kotlin.math.tan

internal class RoundCornerPath : Path() {

    /**
     * Holds the current end point as seen by the overridden drawing calls; arcTo is not
     * overridden, so addCorner sets this point by hand.
     */
    private val lastPoint = PointF()
    /**
     * One calculator serves the whole path, and each addCorner call overwrites its results.
     */
    private val arcCalculator = ArcCalculator(this)
    private var directionIndex = 0

    companion object {
        private val directions = arrayOf(Path.Direction.CW, Path.Direction.CCW)
    }

    /**
     * Each call switches between clockwise and counter-clockwise, and reset or close restarts at
     * clockwise. Under the default non-zero winding fill, a rectangle drawn inside the previous
     * one therefore winds the other way.
     */
    fun addRectCycled(rect: RectF) {
        super.addRect(rect, directions[directionIndex])
        directionIndex = (directionIndex + 1) % directions.size
    }

    override fun moveTo(x: Float, y: Float) {
        super.moveTo(x, y)
        lastPoint.set(x, y)
    }

    override fun lineTo(x: Float, y: Float) {
        super.lineTo(x, y)
        lastPoint.set(x, y)
    }

    override fun quadTo(x1: Float, y1: Float, x2: Float, y2: Float) {
        super.quadTo(x1, y1, x2, y2)
        lastPoint.set(x2, y2)
    }

    override fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        super.cubicTo(x1, y1, x2, y2, x3, y3)
        lastPoint.set(x3, y3)
    }

    override fun reset() {
        super.reset()
        directionIndex = 0
    }

    override fun close() {
        super.close()
        directionIndex = 0
    }

    /**
     * 添加圆角
     * */
    fun addCorner(x: Float, y: Float, x2: Float, y2: Float, r: Float) {
        // Example: starting from (0,0), with corner (100,0), next point (100,100) and r 10, the
        // line ends at (90,0) and the arc turns 90 degrees around centre (90,10), from -90 degrees
        // to (100,10).
        val calculator = arcCalculator
        calculator.compute(x, y, x2, y2, r)
        // 线到圆角的起始点
        lineTo(calculator.getTangentPoint1().x, calculator.getTangentPoint1().y)
        // 画圆弧角
        arcTo(calculator.getArcBounds(), calculator.getStartAngle(), calculator.getSweepAngle(), false)
        // Makes the next addCorner start from where this arc ends.
        lastPoint.set(calculator.getTangentPoint2())
    }


    //圆角圆弧path工具类
    //(x, y), (x, y), r
    class ArcCalculator(private val owner: RoundCornerPath) {
        private val startPoint = PointF()
        private val cornerPoint = PointF()
        private val nextPoint = PointF()
        private val arcCenter = PointF()
        private val tangentPoint1 = PointF()
        private val tangentPoint2 = PointF()

        private val vectorAB = VectorLineF()
        private val vectorBC = VectorLineF()
        private val bisector = VectorLineF()

        private val centerOffset = VectorLineF()
        private val offset1 = VectorLineF()
        private val offset2 = VectorLineF()

        private val arcBounds = RectF()

        private var startAngle: Float = 0.0f
        private var sweepAngle: Float = 0.0f

        fun getTangentPoint1(): PointF {
            return tangentPoint1
        }

        fun getTangentPoint2(): PointF {
            return tangentPoint2
        }

        fun getArcBounds(): RectF {
            return arcBounds
        }

        fun getStartAngle(): Float {
            return startAngle
        }

        fun getSweepAngle(): Float {
            return sweepAngle
        }

        private val axis = VectorLineF()
        private val lineVector = VectorLineF()
        /**
         * Returns the direction from p2 to p1 in degrees, measured against the positive x axis.
         * acos only gives 0 to 180, so the sign of y picks the negative half, and vectors lying on
         * the x axis map to 0 or 180. radius only sets the length of the reference vector, which
         * does not change the angle.
         */
        fun computeAngle(p1: PointF, p2: PointF, radius: Float): Float {
            axis.set(radius, 0f)
            lineVector.setFromPoints(p2, p1)
            val angle = axis.angleDegrees(lineVector)
            return when {
                lineVector.getSignY() < 0 -> -angle
                lineVector.getSignY() > 0 -> angle
                lineVector.getSignX() > 0 -> 0f
                lineVector.getSignX() < 0 -> 180f
                else -> 0f
            }
        }

        fun compute(x: Float, y: Float, x2: Float, y2: Float, r: Float) {
            startPoint.set(owner.lastPoint.x, owner.lastPoint.y)
            cornerPoint.set(x, y)
            nextPoint.set(x2, y2)
            vectorAB.setFromPoints(cornerPoint, startPoint)
            vectorBC.setFromPoints(cornerPoint, nextPoint)
            bisector.set(vectorAB.getPoint().x + vectorBC.getPoint().x, vectorAB.getPoint().y + vectorBC.getPoint().y)
            // This is half the angle between the two edges. l1 is the distance from the corner to
            // the arc centre along the unit bisector, and l2 is the distance from the corner to
            // each tangent point along its edge; a right angle gives 45 degrees, l1 = r times root
            // 2 and l2 = r.
            val angle = (vectorAB.angleRadians(vectorBC)) / 2.0f
            val l1 = r / sin(angle)
            val l2 = r / tan(angle)

            centerOffset.set(l1 * bisector.getPoint().x, l1 * bisector.getPoint().y)
            arcCenter.set(cornerPoint.x + centerOffset.getX(), cornerPoint.y + centerOffset.getY())

            offset1.set(l2 * vectorAB.getPoint().x, l2 * vectorAB.getPoint().y)
            //计算出第一个切点
            tangentPoint1.set(cornerPoint.x + offset1.getX(), cornerPoint.y + offset1.getY())

            offset2.set(l2 * vectorBC.getPoint().x, l2 * vectorBC.getPoint().y)
            //计算出第二个切点
            tangentPoint2.set(cornerPoint.x + offset2.getX(), cornerPoint.y + offset2.getY())
            val st = computeAngle(tangentPoint1, arcCenter, r)
            // Folds the difference into the shorter turn; for example, a start of 170 and an end
            // of -170 give -340, which becomes 20.
            var swp = computeAngle(tangentPoint2, arcCenter, r) - st
            if (swp < -180.0f) {
                swp += 360f
            } else if (swp > 180.0f) {
                swp -= 360F
            } else if (swp == 180f) {
                swp = 0f
            }
            sweepAngle = swp
            arcBounds.set(arcCenter.x - r, arcCenter.y - r, arcCenter.x + r, arcCenter.y + r)
            startAngle = st
        }
    }
}
