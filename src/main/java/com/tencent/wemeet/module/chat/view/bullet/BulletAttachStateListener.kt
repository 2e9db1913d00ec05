/*
 * Ties a bullet view's lifetime to its window: when the view detaches, its coroutine job and its
 * value animator are both cancelled, while attaching does nothing.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.ValueAnimator
import android.view.View
import kotlinx.coroutines.Job

/**
 * 弹幕从窗口移除时，取消弹幕的协程任务和动画
 */
class BulletAttachStateListener(
    private val job: Job,
    private val animator: ValueAnimator
) :
    View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        job.cancel()
        animator.cancel()
    }
}
