/*
 * A swipe-capable list with dragging turned on that zeroes RecyclerView's private mScrollOffset
 * array through reflection whenever nested scrolling stops.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.uikit.recycleview.SwipeLinearRecycleView

class MeetingRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : SwipeLinearRecycleView(context, attrs, defStyle) {

    /**
     * Looked up once per instance; if the field is missing or blocked, the error is printed and
     * the null value turns the reset off.
     */
    private val scrollOffsetField = try {
        @SuppressLint("SoonBlockedPrivateApi")
        RecyclerView::class.java.getDeclaredField("mScrollOffset").also { it.isAccessible = true }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    init {
        setDragEnable(true)
    }

    /**
     * Both the untyped and the typed stop paths reset the offset, which covers touch and non-touch
     * nested scrolling.
     */
    override fun stopNestedScroll() {
        super.stopNestedScroll()
        resetScrollOffset()
    }

    override fun stopNestedScroll(type: Int) {
        super.stopNestedScroll(type)
        resetScrollOffset()
    }

    // clears RecyclerView's private scroll offset once nested scrolling stops
    private fun resetScrollOffset() {
        val field = scrollOffsetField ?: return

        // runCatching swallows failures from the reflective read or the IntArray cast, so stopping
        // a scroll never throws here.
        runCatching {
            (field.get(this) as IntArray).apply {
                this[0] = 0
                this[1] = 0
            }
        }
    }
}
