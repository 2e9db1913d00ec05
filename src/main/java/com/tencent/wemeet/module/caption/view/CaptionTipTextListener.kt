/*
 * When the tip animation ends, copies the view's current tipText into the content text view, so
 * the new text appears only after the animation finishes.
 */
package com.tencent.wemeet.module.caption.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * 字幕tip文本监听器类，继承自AnimatorListenerAdapter
 * 主要用于处理字幕tip文本的动画结束后的文本更新
 * 动画结束后将tip文本设置为当前tip的文本内容
 */
class CaptionTipTextListener(private val tipView: CaptionTipView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // 动画结束后把tips内容填充进去
        tipView.binding.contentText.text = tipView.tipText
    }
}
