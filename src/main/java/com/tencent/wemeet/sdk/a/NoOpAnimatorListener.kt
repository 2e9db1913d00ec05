/*
 * Implements every Animator.AnimatorListener callback with an empty body, so subclasses override
 * only the callbacks they need.
 */
package com.tencent.wemeet.sdk.a

import android.animation.Animator

/**
 * 空实现的动画监听器，按需覆写回调
 */
open class NoOpAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
