package com.tencent.wemeet.module.caption.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.tencent.wemeet.sdk.view.setVisible

/**
 * 字幕tip隐藏监听器类，继承自AnimatorListenerAdapter
 * 主要用于处理字幕tip的动画结束后的隐藏逻辑
 * 动画结束后延迟一定时间后隐藏tip
 */
class CaptionTipHideListener(private val tipView: CaptionTipView) : AnimatorListenerAdapter() {
    /** Kept so that showTip can remove a hide still pending from the previous tip. */
    internal val hideRunnable = Runnable { hideTip(tipView) }

    override fun onAnimationEnd(animation: Animator) {
        // tips整体显示时长
        val tipShowDuration = tipView.showDuration
        // tips显示动画时长
        val tipAnimDuration = tipView.animDuration
        // 整体时长减去动画时长后隐藏tips
        tipView.postDelayed(hideRunnable, tipShowDuration - tipAnimDuration)
    }

    /** 隐藏tip方法 */
    private fun hideTip(tipView: CaptionTipView) {
        tipView.setVisible(false)
        // tips消失
        tipView.tipsDismissCallback?.invoke(false)
    }
}
