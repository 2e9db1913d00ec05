/*
 * Adds tap detection to SubsamplingScaleImageView. Once a tap listener is set, a down event starts
 * a candidate tap, and a move beyond the touch slop on either axis cancels it. An up within 200 ms
 * of the down reports the tap.
 */
package com.syvonix.lib.applet.externallib.subscaleview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class SubsamplingScaleTapImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SubsamplingScaleImageView(context, attrs) {
    private val scaledTouchSlop: Float by lazy {
        ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    }
    private var tapListener: TapListener? = null
    private var downX: Float = 0F
    private var downY: Float = 0F
    private var tapCandidate = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tapListener == null) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                tapCandidate = true
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                // Each axis is checked on its own, so with a 24 px slop a move of 20 px in x and
                // 20 px in y still counts as a tap.
                if (abs(event.x - downX) > scaledTouchSlop || abs(event.y - downY) > scaledTouchSlop) {
                    tapCandidate = false
                }
            }
            MotionEvent.ACTION_UP -> {
                if (event.eventTime - event.downTime < 200 && tapCandidate) {
                    tapListener?.onTap()
                }
            }
        }
        // The superclass gets every event, whether or not a tap was reported, and only its return
        // value decides whether the event is consumed.
        return super.onTouchEvent(event)
    }

    fun setOnTapListener(listener: TapListener) {
        tapListener = listener
    }

    interface TapListener {
        fun onTap()
    }
}
