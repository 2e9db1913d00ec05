/*
 * Shows a short tip whose text changes with a slide-and-fade animation. showTip records the key,
 * resets tipState, cancels any running change, sets the new text, drops a pending hide and starts
 * one AnimatorSet. The old text slides up and fades out, then the new text slides in and fades in.
 * Listeners on the slide-up and fade-in animators receive this view. tipText, tipState and
 * tipsDismissCallback are the state exposed to them.
 */
package com.tencent.wemeet.module.caption.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tencent.wemeet.module.caption.binding.CaptionTipBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "caption")
class CaptionTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var binding: CaptionTipBinding = CaptionTipBinding.inflate(LayoutInflater.from(context), this)

    // 展示时长与动画持续时间
    internal var showDuration: Long = 2000
    internal var animDuration: Long = 300

    fun showTip(tipContent: String, tipKey: String) {
        tipText = tipKey
        tipState = 0
        // Cancelling first stops an in-flight change from animating the text that is about to be
        // replaced.
        if (textChangeAnim.isRunning) {
            textChangeAnim.cancel()
        }
        binding.contentText.text = tipContent
        // A hide still pending from the previous tip would hide this one early.
        removeCallbacks(hideListener.hideRunnable)
        textChangeAnim.start()
    }

    internal var tipText = ""
    private var tipState = 0
    internal var tipsDismissCallback: ((Boolean) -> Unit)? = null

    fun setTipsDismissCallback(callback: (Boolean) -> Unit) {
        tipsDismissCallback = callback
    }

    private val textChangeAnim get() = textChangeAnimHolder.value
    /**
     * Lazy, so the set is built on first use, after the animator properties declared below it
     * exist. It is built once. Later changes to showDuration or animDuration do not reach it, or
     * the animators, whose durations are set at construction. The defaults delay the slide-up by
     * 2000 - 300 = 1700 ms.
     */
    private val textChangeAnimHolder: Lazy<AnimatorSet> = lazy {
        AnimatorSet().apply {
            play(slideUpAnim).with(fadeOutAnim)
            play(slideInAnim).after(slideUpAnim)
            play(slideInAnim).with(fadeInAnim)
            play(slideUpAnim).after(showDuration - animDuration)
        }
    }


    // 台上，向上滑出
    private val slideUpAnim: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.contentText, "translationY", 0F, -50F).apply {
            setDuration(animDuration)
            addListener(CaptionTipTextListener(this@CaptionTipView))
        }

    // 台上，淡出动画
    private val fadeOutAnim: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.contentText, "alpha", 1F, 0F).apply {
            setDuration(animDuration)
        }

    // 台下，向上滑入
    private val slideInAnim: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.contentText, "translationY", 50F, 0F).apply {
            setDuration(animDuration)
        }

    private val hideListener = CaptionTipHideListener(this)

    // 台下，淡入动画
    private val fadeInAnim: ObjectAnimator =
        ObjectAnimator.ofFloat(binding.contentText, "alpha", 0F, 1F).apply {
            setDuration(animDuration)
            addListener(hideListener)
        }

    /**
     * Cancels only a running change; a hide already posted by hideListener is left in place.
     */
    fun stop() {
        if (textChangeAnim.isRunning) {
            textChangeAnim.cancel()
        }
    }
}
