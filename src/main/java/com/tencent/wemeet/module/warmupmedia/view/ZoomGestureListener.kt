/*
 * Maps touch gestures to changes of the image's suppMatrix and to listener calls. A press stops
 * any fling and zoom animation; a fling, only above scale 1, seeds the scroller and posts
 * zoomStateHolder to advance it each frame. Scrolling pans a zoomed image or, at scale 1 or below,
 * drags it vertically to report dismiss progress, then decides whether the parent may intercept
 * touches.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.graphics.Matrix
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.view.ViewCompat
import kotlin.math.abs

class ZoomGestureListener(private val zoomImageView: ZoomImageView) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onDoubleTap(e: MotionEvent): Boolean {
        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        zoomImageView.zoomBase = zoomImageView.matrixValues[Matrix.MSCALE_X]
        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        // Only an exact scale of 1 zooms in, so any other scale, such as 1.4 after a pinch, goes
        // back to 1.
        val toZoom =
            if (zoomImageView.matrixValues[Matrix.MSCALE_X] == 1f) 1.75f else 1f
        zoomImageView.zoomToPoint(toZoom, e.x, e.y)
        return true
    }


    override fun onDown(e: MotionEvent): Boolean {
        // 手指按下 需要停掉惯性滑动
        zoomImageView.removeCallbacks(zoomImageView.zoomStateHolder)
        zoomImageView.scroller.forceFinished(true)
        zoomImageView.getDisplayRect()

        // Update listeners are dropped before cancel, so this zoom no longer drives the image once
        // the finger is down.
        zoomImageView.zoomAnimator?.removeAllUpdateListeners()
        zoomImageView.zoomAnimator?.cancel()
        return true
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (zoomImageView.currentZoom <= 1f) return false
        // The scroll range is how far the image overhangs the view; for example, a width of 2000
        // in a 1080 view gives 0..920. Positions are the negated left/top offsets, so the
        // velocities are negated as well.
        val maxX = (zoomImageView.displayRect.width() - zoomImageView.viewWidth).toInt()
        val maxY = (zoomImageView.displayRect.height() - zoomImageView.viewHeight).toInt()
        zoomImageView.zoomStateHolder.lastX = -zoomImageView.displayRect.left
        zoomImageView.zoomStateHolder.lastY = -zoomImageView.displayRect.top
        zoomImageView.scroller.fling(
            zoomImageView.zoomStateHolder.lastX.toInt(),
            zoomImageView.zoomStateHolder.lastY.toInt(),
            -velocityX.toInt(),
            -velocityY.toInt(),
            0, maxX,
            0, maxY
        )
        ViewCompat.postOnAnimation(zoomImageView, zoomImageView.zoomStateHolder)
        return true
    }


    override fun onLongPress(e: MotionEvent) {
        zoomImageView.longClickListener?.onLongClick(zoomImageView)
    }

    override fun onScroll(
        e1: MotionEvent,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (zoomImageView.scaleDetector.isInProgress) return false
        val absX = abs(distanceX)
        val absY = abs(distanceY)

        zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
        if (zoomImageView.matrixValues[Matrix.MSCALE_X] > 1f) {
            // 放大图片，需要滑动该图片
            zoomImageView.translateBy(distanceX, distanceY)
        } else {
            if (zoomImageView.swipeToDismissEnabled && absY > absX) {
                zoomImageView.dragging = true
                zoomImageView.translateBy(0f, distanceY)
                // 使用 Y 轴的移动 百分比作为进度
                zoomImageView.suppMatrix.getValues(zoomImageView.matrixValues)
                // Progress is |translateY| / (viewHeight / 3). With viewHeight 900, a 150 px drag
                // gives 0.5 and a 300 px drag gives 1, and the value is not capped.
                zoomImageView.dismissProgressListener.invoke(
                    abs(zoomImageView.matrixValues[Matrix.MTRANS_Y]) / (zoomImageView.viewHeight / 3.0f)
                )
            }
        }

        // The parent may intercept only if no flag is set and the image already touches the edge
        // in the dominant direction. For example, moving left (distanceX > 0) needs
        // displayRect.right to equal viewWidth exactly.
        val disallowIntercept = zoomImageView.disallowPagingWhenZoomed ||
                zoomImageView.dragging || (if (absX > absY) {
            !(distanceX > 0 && zoomImageView.displayRect.right == zoomImageView.viewWidth.toFloat() ||
                    distanceX < 0 && zoomImageView.displayRect.left == 0f)
        } else {
            !(distanceY > 0 && zoomImageView.displayRect.bottom == zoomImageView.viewHeight.toFloat() ||
                    distanceY < 0 && zoomImageView.displayRect.top == 0f)
        })

        zoomImageView.parent?.requestDisallowInterceptTouchEvent(disallowIntercept)
        // The scroll counts as consumed only when either axis moves more than touchSlop in this
        // step.
        return absX > zoomImageView.touchSlop || absY > zoomImageView.touchSlop
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        zoomImageView.clickListener?.onClick(zoomImageView)
        return true
    }

}
