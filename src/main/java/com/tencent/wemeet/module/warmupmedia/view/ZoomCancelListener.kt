/*
 * Acts only when an animation is cancelled: it calls translateBy with zero offsets and true, then
 * clears the image's dragging flag.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.animation.Animator

class ZoomCancelListener(private val zoomImageView: ZoomImageView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
    }

    override fun onAnimationCancel(animator: Animator) {
        zoomImageView.translateBy(0f, 0f, true)
        zoomImageView.dragging = false
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
