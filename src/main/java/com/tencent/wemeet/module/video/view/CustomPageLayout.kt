/*
 * Extends RecyclerView so that lifting a finger over blank space while the list is idle posts an
 * EmptyMarkerL event on the default EventBus. The touch still goes to RecyclerView afterwards, so
 * scrolling and child handling work as usual.
 */
package com.tencent.wemeet.module.video.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.event.EmptyMarkerL
import org.greenrobot.eventbus.EventBus

/**
 * 分页控制layout：在空白区域抬起手指且未滚动时发送事件，点击子view时由子view处理
 */
@WemeetModule(name = "video")
class CustomPageLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attr, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        if (e?.actionMasked == MotionEvent.ACTION_UP) {
            // The idle check keeps the end of a drag from counting as a tap on blank space.
            if (findChildViewUnder(e.x, e.y) == null && scrollState == SCROLL_STATE_IDLE) {
                EventBus.getDefault().post(EmptyMarkerL())
            }
        }
        return super.onTouchEvent(e)
    }
}
