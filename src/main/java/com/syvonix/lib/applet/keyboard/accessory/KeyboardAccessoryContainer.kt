/*
 * Frame layout that shows a toast through ToastUtils when a touch moves more than 10 pixels
 * vertically from its down point. Each move, up or cancel event repeats the check, so one gesture
 * can show several toasts, and every event then goes on to the default FrameLayout handling.
 */
package com.syvonix.lib.applet.keyboard.accessory

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.utils.ToastUtils

internal class KeyboardAccessoryContainer @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Y of the last ACTION_DOWN; it is null before the first down, so no toast fires until one
     * arrives.
     */
    private var startY: Float? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> startY = event.y
            MotionEvent.ACTION_MOVE,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> if (startY != null && kotlin.math.abs(event.y - startY!!) > 10) {
                ToastUtils.showToast(context)
            }
        }
        return super.onTouchEvent(event)
    }
}
