/*
 * Clears the image's dragging flag when an animation ends; the start, cancel and repeat callbacks
 * do nothing.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.animation.Animator

class ZoomEndListener(private val zoomImageView: ZoomImageView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        zoomImageView.dragging = false
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
