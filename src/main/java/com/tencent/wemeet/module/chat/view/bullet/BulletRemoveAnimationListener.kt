/*
 * Cleans up a bullet after its exit animation: on end it clears the view's tag and detaches the
 * attach listener, then, unless the animation was cancelled, posts removal of the view from the
 * bullet container. When a removal leaves the container empty, its listener is told that bullets
 * are no longer visible. A cancel restores full opacity and blocks the removal, since Android
 * still calls onAnimationEnd after onAnimationCancel.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 弹幕退场完成后，将弹幕从 parent 移除
 * @param contentView 被执行退场动画的弹幕
 */
class BulletRemoveAnimationListener(
    private val contentView: View,
    private val attachListener: BulletAttachStateListener,
    private val bulletView: InMeetingBulletView
) :
    AnimatorListenerAdapter() {

    private fun removeContentView(
        view: InMeetingBulletView,
        contentView: View,
        target: Animator?
    ) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "target -> $target. contentView -> $contentView", null,
            "unknown_file", "unknown_method", 0
        )
        val parentView = view
        // 弹幕退场后从 parent 中移除
        parentView.removeView(contentView)
        // Reported only when this removal leaves the container with no children.
        if (parentView.childCount == 0) {
            // 弹幕已经全部移除
            parentView.listener?.onBulletVisibilityChanged(false)
        }
    }

    private var cancelled = false

    // 中途退出场的场景
    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
        contentView.alpha = 1f
    }

    // 弹幕完全退场之后
    override fun onAnimationEnd(animation: Animator) {
        // 清理查询需要的数据，回收 contentView
        contentView.tag = null
        contentView.removeOnAttachStateChangeListener(attachListener)
        if (cancelled) return
        bulletView.post {
            removeContentView(bulletView, contentView, animation)
        }
    }
}
