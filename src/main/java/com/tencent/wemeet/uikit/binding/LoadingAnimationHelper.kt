/*
 * Drives an endless rotation on a loading view, keeping its ObjectAnimator and an animating flag
 * in view tags. startLoadingAnimation creates or reuses the animator. updateLoadingAnimation
 * starts it only for the loading state. cancelLoadingAnimation stops it only when the flag says it
 * is running.
 */
package com.tencent.wemeet.uikit.binding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.tencent.wemeet.uikit.R
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * LoadingView动画帮助类
 */
object LoadingAnimationHelper {
    /**
     * 更新加载状态动画
     */
    @JvmStatic
    fun updateLoadingAnimation(view: View, state: WMViewState) {
        // A missing flag tag counts as neither running nor stopped, so nothing starts until the
        // flag has been set to false.
        val isAnimating = view.getTag(R.id.wm_uikit_loading_animating) as Boolean?
        if (state == WMViewState.STATE_LOADING && isAnimating != null && !isAnimating) {
            startLoadingAnimation(view)
        }
    }

    /**
     * 取消加载状态动画
     */
    @JvmStatic
    fun cancelLoadingAnimation(view: View) {
        val isAnimating = view.getTag(R.id.wm_uikit_loading_animating) as Boolean?
        if (isAnimating != null && isAnimating) {
            (view.getTag(R.id.wm_uikit_loading_animator) as Animator?)?.apply {
                cancel()
                removeAllListeners()
            }
        }
    }

    /**
     * 开始播放加载状态动画
     */
    @JvmStatic
    fun startLoadingAnimation(view: View) {
        // 检查是否正在显示动画
        val isAnimating = view.getTag(R.id.wm_uikit_loading_animating) as Boolean?
        if (isAnimating != null && isAnimating) {
            return
        }
        // 检查设置过动画带来的tag
        val tag = view.getTag(R.id.wm_uikit_loading_animator)
        // The animator is created once per view and cached in a tag, so later starts reuse it.
        val animator = if (tag == null) {
            ObjectAnimator.ofFloat(
                view, View.ROTATION,
                0f, 360f
            ).apply {
                view.setTag(R.id.wm_uikit_loading_animator, this)
            }
        } else {
            tag as ObjectAnimator
        }

        animator?.apply {
            // Clearing listeners first keeps a reused animator from gaining one extra listener per
            // start.
            removeAllListeners()
            // One full 0 to 360 degree turn every 1000 ms, restarting forever at constant speed.
            duration = 1000L
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            addListener(LoadingAnimatorListener(view))
            start()
        }
    }
}
