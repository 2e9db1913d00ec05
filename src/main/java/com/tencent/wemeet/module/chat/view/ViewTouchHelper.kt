package com.tencent.wemeet.module.chat.view

import android.view.MotionEvent
import android.view.View

/** Whether a touch (its raw screen point) falls outside a view's bounds on screen. */
object ViewTouchHelper {
    fun isTouchOutside(view: View, ev: MotionEvent): Boolean = !view.isTouchInside(ev)
}

/** Whether the touch's raw screen point lies within this view's bounds on screen. */
fun View.isTouchInside(ev: MotionEvent): Boolean {
    val location = IntArray(2)
    getLocationOnScreen(location)
    return ev.rawX >= location[0] && ev.rawX < location[0] + width &&
        ev.rawY >= location[1] && ev.rawY < location[1] + height
}
