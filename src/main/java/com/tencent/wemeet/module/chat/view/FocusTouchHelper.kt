/*
 * Tests whether a touch lies outside a view on screen. If it does, it resets the view's focus
 * flags and returns true. A null view, or a touch inside the view, returns false.
 */
package com.tencent.wemeet.module.chat.view

import android.view.MotionEvent
import android.view.View

object FocusTouchHelper {

    @JvmStatic
    fun clearFocusIfOutsideTouch(view: View?, event: MotionEvent): Boolean {
        return clearFocusIfOutside(view, event)
    }

    private fun clearFocusIfOutside(view: View?, event: MotionEvent): Boolean {
        return if (view != null) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            val left = location[0]
            val top = location[1]
            val right = left + view.width
            val bottom = top + view.height
            // The bounds are strict, so a touch exactly on an edge counts as outside. Raw
            // coordinates are screen-based, matching getLocationOnScreen.
            if (event.rawX > left && event.rawX < right && event.rawY > top && event.rawY < bottom) {
                false
            } else {
                view.isFocusable = false
                view.isFocusableInTouchMode = true
                true
            }
        } else {
            false
        }
    }
}
