/*
 * Ties a record animation to the record view's arrow images: updateArrowImages gets false at start
 * and true at end, while repeat and cancel change nothing.
 */
package com.tencent.wemeet.module.settings.view

import android.animation.Animator

class VoicePrintRecordAnimatorListener(private val recordView: VoicePrintRecordView) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        this.recordView.updateArrowImages(true)
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        this.recordView.updateArrowImages(false)
    }
}
