/*
 * Handles pinch gestures on the image: each step records the prior scale as zoomBase and passes
 * the factor and focus to scaleAroundPoint. At gesture end, a scale below 1 is zoomed back to 1 at
 * the focus.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.graphics.Matrix
import android.view.ScaleGestureDetector

class ZoomScaleListener(private val zoomImageView: ZoomImageView) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // NaN or infinite factors are dropped before they reach the matrix.
        if (detector.scaleFactor.isNaN()|| detector.scaleFactor.isInfinite()) return false
        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        // Zooming in stops only after the scale passes 3, so one step can overshoot (2.9 × 1.2 =
        // 3.48); zooming out is always allowed.
        if (zoomImageView.matrixValues[Matrix.MSCALE_X] > 3f && detector.scaleFactor > 1f) {
            return false
        }
        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        zoomImageView.zoomBase = zoomImageView.matrixValues[Matrix.MSCALE_X]
        zoomImageView.scaleAroundPoint(
            detector.scaleFactor,
            detector.focusX,
            detector.focusY
        )
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        super.onScaleEnd(detector)
        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        zoomImageView.zoomBase = zoomImageView.matrixValues[Matrix.MSCALE_X]

        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        if (zoomImageView.matrixValues[Matrix.MSCALE_X] < 1f) {
            zoomImageView.zoomToPoint(
                1f,
                detector.focusX,
                detector.focusY
            )
        }

    }

}
