/*
 * A custom web video view that can route touches on its current web view into a caller-supplied
 * GestureDetector, binding that listener at most once per instance.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "video")
class VideoCustomWebItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseVideoCustomWebView(context, attrs) {

    @SuppressLint("ClickableViewAccessibility")
    var bindTouch = false
    @SuppressLint("ClickableViewAccessibility")
    fun attachTouchDetector(detector: GestureDetector) {
        // Later calls are ignored, so the first detector passed stays in effect.
        if (bindTouch) {
            return
        }

        // If there is no current web view, nothing is bound, but the flag below is still set,
        // which blocks any later attempt.
        getCurrentWebView()?.setOnTouchListener { view, event ->
            forwardTouchEvent(detector, view, event)
        }
        bindTouch = true
    }

    private fun forwardTouchEvent(
        detector: GestureDetector, view: View, event: MotionEvent
    ): Boolean {
        // The detector's result decides whether the web view treats the touch as consumed.
        return detector.onTouchEvent(event)
    }
}
