package com.baijiayun.liveuibase.liveshow.like

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import kotlin.random.Random

/**
 * The frame the like hearts float up in: each favor is a heart that rises from the bottom end
 * corner, drifts sideways and fades out, then leaves the frame.
 */
class TCHeartLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    /** Adds one heart, [marginEnd] pixels from the frame's end edge. */
    fun addFavor(marginEnd: Int) {
        val heart = TextView(context).apply {
            text = "\u2665"
            setTextColor(HEART_COLORS[Random.nextInt(HEART_COLORS.size)])
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END)
        params.marginEnd = marginEnd
        addView(heart, params)
        val rise = -(height.takeIf { it > 0 } ?: 600).toFloat() * 0.8f
        val drift = (Random.nextFloat() - 0.5f) * 120f
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(heart, TRANSLATION_Y, 0f, rise),
                ObjectAnimator.ofFloat(heart, TRANSLATION_X, 0f, drift),
                ObjectAnimator.ofFloat(heart, ALPHA, 1f, 0f)
            )
            duration = 2000L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    removeView(heart)
                }
            })
            start()
        }
    }

    private companion object {
        val HEART_COLORS = intArrayOf(Color.parseColor("#FF5A5F"), Color.parseColor("#FF9F43"), Color.parseColor("#FECA57"), Color.parseColor("#48DBFB"))
    }
}
