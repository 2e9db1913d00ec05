/*
 * Advances a fling each animation frame: moves the image by the scroller's change since
 * lastX/lastY, which must hold the fling start, and reposts itself until the scroller finishes.
 */
package com.tencent.wemeet.module.warmupmedia.view

import androidx.core.view.ViewCompat

class FlingRunnable(private val zoomImageView: ZoomImageView) : Runnable {
    var lastX = 0f
    var lastY = 0f
    override fun run() {
        if (zoomImageView.scroller.isFinished) return

        if (zoomImageView.scroller.computeScrollOffset()) {
            val x = zoomImageView.scroller.currX.toFloat()
            val y = zoomImageView.scroller.currY.toFloat()
            zoomImageView.translateBy(x - lastX, y - lastY)
            lastX = x
            lastY = y
            ViewCompat.postOnAnimation(zoomImageView, this)

        }
    }
}
