/*
 * Appends an arc to the shared path, replacing a sweep that is a whole multiple of 360 degrees
 * with two equal consecutive arcs.
 */
package com.syvonix.lib.applet.page.components.canvas._2d

import android.graphics.Canvas

import com.syvonix.lib.applet.graphics.canvas.path.BundleCallback

import kotlin.math.abs

internal object ArcSweepDraw : Function4<Canvas, MyPaint, BundleCallback, Canvas2DContext.Arc, Unit> {
    override fun invoke(canvas: Canvas, paint: MyPaint, path: BundleCallback, arc: Canvas2DContext.Arc) {
        // 扫过角度为360的整数倍时，拆成2个同样大小的弧
        if (abs(arc.sweepDegrees) % 360 == 0f) {
            // For example, start 90 and sweep -360 become two sweeps of -180, at 90 and then at
            // -90; a sweep of 0 also lands here and yields two empty arcs.
            val sweepDegrees = arc.sweepDegrees / 2
            // first half
            path.arcTo(arc.rect, arc.startDegrees, sweepDegrees, false)
            // second half
            path.arcTo(arc.rect, arc.startDegrees + sweepDegrees, sweepDegrees, false)
        } else {
            path.arcTo(arc.rect, arc.startDegrees, arc.sweepDegrees, false)
        }
    }
}
