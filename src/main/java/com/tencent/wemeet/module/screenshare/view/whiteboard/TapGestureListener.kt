/*
 * Gesture listener that posts an EmptyMarkerL event on the default EventBus for each confirmed
 * single tap. It then returns the superclass's result.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.view.GestureDetector
import android.view.MotionEvent
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import org.greenrobot.eventbus.EventBus

class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent) = true.also {
        EventBus.getDefault().post(EmptyMarkerL())
    }.run {
        super.onSingleTapConfirmed(e)
    }
}
