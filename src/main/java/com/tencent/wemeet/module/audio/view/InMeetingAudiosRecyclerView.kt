/*
 * Tracks whether a nested scroll is running by setting a flag in both the legacy and the
 * type-taking start and stop overrides. shouldInterceptScroll combines that flag with
 * canScrollHorizontally, so it returns true only mid-scroll at an edge. For example, during a drag
 * with the list at its last position, shouldInterceptScroll(1) returns true.
 */
package com.tencent.wemeet.module.audio.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.PoolSizeableRecyclerView

@WemeetModule(name = "audio")
class InMeetingAudiosRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : PoolSizeableRecyclerView(context, attrs, defStyle) {

    /**
     * Any stop call clears the flag, whatever the scroll type, even while another nested scroll
     * type is still running.
     */
    private var isIntercepting = false

    // True while a nested scroll is running and the list can no longer scroll horizontally in the given direction.
    fun shouldInterceptScroll(direction: Int): Boolean {
        val can = canScrollHorizontally(direction)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isIntercepting = $isIntercepting can = $can", null, "unknown_file", "unknown_method", 0)
        return isIntercepting && !can
    }

    override fun startNestedScroll(axes: Int): Boolean {
        isIntercepting = true
        return super.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        isIntercepting = false
        super.stopNestedScroll()
    }

    /**
     * Covers the typed API that newer callers use, so the flag is kept for both touch and
     * non-touch scrolls.
     */
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        isIntercepting = true
        return super.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        isIntercepting = false
        super.stopNestedScroll(type)
    }
}
