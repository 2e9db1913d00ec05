package com.tencent.wemeet.components.webview.activity

import android.animation.Animator

/**
 * [UIWebViewActivity] 底部bar动画的监听器，在动画过程中对底部bar上锁和解锁。
 * @param activity 关联的[UIWebViewActivity]
 */
internal class WebViewAnimatorListener(private val activity: UIWebViewActivity) : Animator.AnimatorListener {
    /**
     * 动画开始时，锁定底部bar的显示
     * @param animation 进行动画的对象
     */
    override fun onAnimationStart(animation: Animator?) {
        // The bottom bar stays locked while the animation runs so nothing else toggles it midway.
        UIWebViewActivity.setBottomBarLocked(activity, true)
    }

    /**
     * 动画结束时:
     * 1. 主动解锁底部bar的锁定
     * 2. 取消底部Bar的显示
     * @param animation 进行动画的对象
     */
    override fun onAnimationEnd(animation: Animator?) {
        UIWebViewActivity.setBottomBarLocked(activity, false)
        // Unlock comes before hiding so the hide is not blocked by the lock.
        UIWebViewActivity.setBottomBarShown(activity, false)
    }

    /**
     * 动画取消的时候解锁一下
     * @param animation 进行动画的对象
     */
    override fun onAnimationCancel(animation: Animator?) {
        // On cancel only the lock is released and the bar keeps whatever visibility it had.
        UIWebViewActivity.setBottomBarLocked(activity, false)
    }

    /**
     * 重复动画
     */
    override fun onAnimationRepeat(animation: Animator?) {
    }
}
