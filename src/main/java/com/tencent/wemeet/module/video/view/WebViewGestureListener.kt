/*
 * Shares touches between the web view and its parent: a touch-down first claims the gesture for
 * the web view, then each scroll step keeps it only while the motion is more vertical than
 * horizontal, and a confirmed single tap posts EmptyMarkerL on the default EventBus.
 */
package com.tencent.wemeet.module.video.view

import android.view.GestureDetector
import android.view.MotionEvent

import com.tencent.wemeet.sdk.event.EmptyMarkerL

import org.greenrobot.eventbus.EventBus

import kotlin.math.abs

class WebViewGestureListener(private val webView: CustomWebView) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        webView.parent.requestDisallowInterceptTouchEvent(true)
        return super.onDown(e)
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val isVerticalScroll = abs(distanceY) > abs(distanceX)
        webView.parent.requestDisallowInterceptTouchEvent(isVerticalScroll)
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        EventBus.getDefault().post(EmptyMarkerL())
        return super.onSingleTapConfirmed(e)
    }
}
