/*
 * A RecyclerView that tracks whether a nested scroll is in progress and does not intercept
 * two-pointer touches. Each start and stop overload sets or clears the flag before delegating.
 * canNestedScroll is true only during a nested scroll when the list itself cannot scroll further
 * in the given horizontal direction.
 */
package com.tencent.wemeet.module.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "video")
internal class VideosCustomRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    private var nestedScrolling = false

    fun canNestedScroll(direction: Int): Boolean {
        // Direction follows canScrollHorizontally: negative checks toward the start, positive
        // toward the end.
        return nestedScrolling && !canScrollHorizontally(direction)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Two-pointer gestures are not intercepted; child views handle them.
        if (e?.pointerCount == 2) {
            return false
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun startNestedScroll(axes: Int): Boolean {
        nestedScrolling = true
        return super.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        nestedScrolling = false
        super.stopNestedScroll()
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        nestedScrolling = true
        return super.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedScrolling = false
        super.stopNestedScroll(type)
    }
}
