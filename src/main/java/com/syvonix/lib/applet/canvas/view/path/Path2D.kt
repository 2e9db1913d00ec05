package com.syvonix.lib.applet.canvas.view.path

import android.graphics.Path
import android.graphics.PointF

class Path2D : Path() {

    companion object {
        private val directions = arrayOf(Direction.CW, Direction.CCW)
    }

    /**
     * Current pen position, which Path does not expose; only moveTo, lineTo, quadTo, cubicTo
     * and addRoundedCorner update it.
     */
    private val lastPoint = PointF()
    private val solver = ArcPathSolver()

    private var directionIndex = 0

    override fun reset() {
        super.reset()
        // Reset and close restart the alternation at clockwise.
        directionIndex = 0
    }

    override fun close() {
        super.close()
        directionIndex = 0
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

    // Each added rectangle uses the opposite winding direction of the previous one.
    fun addAlternatingRect(x: Float, y: Float, width: Float, height: Float) {
        super.addRect(x, y, x + width, y + height, directions[directionIndex])
        directionIndex = (directionIndex + 1) % directions.size
    }

    // Draws a line to the first tangent point, then the rounding arc; all-zero arguments only draw a line to the origin.
    fun addRoundedCorner(
            cornerX: Float,
            cornerY: Float,
            endX: Float,
            endY: Float,
            radius: Float
    ) {
        if (cornerX == 0f && cornerY == 0f &&
            endX == 0f && endY == 0f &&
            radius == 0f) {
            lineTo(0f, 0f)
            return
        }

        // Must run before lineTo, which overwrites lastPoint, the start of the incoming leg.
        solver.calculate(
                lastPoint.x,
                lastPoint.y,
                cornerX,
                cornerY,
                endX,
                endY,
                radius
        )

        lineTo(solver.tangentStart.x, solver.tangentStart.y)

        // forceMoveTo is false, so the arc joins the current point at tangentStart without
        // starting a new contour.
        arcTo(
                solver.arcBounds,
                solver.startAngle,
                solver.sweepAngle,
                false
        )
        val endAngle = Math.toRadians((solver.startAngle + solver.sweepAngle).toDouble())
        lastPoint.set(
                solver.arcBounds.centerX() + solver.arcBounds.width() / 2f * Math.cos(endAngle).toFloat(),
                solver.arcBounds.centerY() + solver.arcBounds.height() / 2f * Math.sin(endAngle).toFloat()
        )
    }
}
