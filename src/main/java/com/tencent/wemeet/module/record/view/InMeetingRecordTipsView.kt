/*
 * Holds the recording tips icon and a reversing half-fade that is attached at construction but
 * held back until startBlink runs it; callers can also fetch the animation or cancel it.
 */
package com.tencent.wemeet.module.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.LinearLayout

import com.tencent.wemeet.module.record.databinding.ItemTipsRecordTypeBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

/**
 * 录制提示view
 *
 */
@WemeetModule(name = "record")
class InMeetingRecordTipsView constructor(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val binding = ItemTipsRecordTypeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The fade stops at 0.5 alpha, so the icon dims but never disappears.
     */
    private val blinkAnimation = AlphaAnimation(1.0f, 0.5f)

    init {
        blinkAnimation.setAnimationListener(RecordAnimationListener())
        initAnimation()
    }

    /**
     * 设置图标闪烁动画
     */
    private fun initAnimation() {
        blinkAnimation.repeatCount = Animation.INFINITE // 设置重复次数为无限循环
        blinkAnimation.repeatMode = Animation.REVERSE //动画重复的模式设置为 Animation.REVERSE，表示动画将从正向到反向循环执行
        blinkAnimation.duration = 1000 // 设置动画持续时间为1000毫秒
        // A Long.MAX_VALUE start time keeps the attached animation idle; startAnimation in
        // startBlink resets the start time so it begins on the next frame.
        blinkAnimation.startTime = Long.MAX_VALUE
        binding.recordIcon.animation = blinkAnimation
    }

    fun getAnimationDrawable(): AlphaAnimation {
        return blinkAnimation
    }

    fun cancelAnimation() {
        // Only an animation that has started is cancelled.
        if (blinkAnimation.hasStarted()) {
            blinkAnimation.cancel()
        }
    }

    fun startBlink() {
        binding.recordIcon.startAnimation(blinkAnimation)
    }

    companion object

}
