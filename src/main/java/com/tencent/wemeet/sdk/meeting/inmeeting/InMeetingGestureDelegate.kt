/*
 * Connects PagedTouchScroller to InMeetingViewBase. A page is as wide as the base view, fling
 * scaling follows the display density, and scrolling moves the base view's scrollX while its
 * scrollY stays fixed. The top panel is the main view and the drive-mode panel is the secondary
 * view. Entering and leaving the first page is passed on to the drive-mode panel.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.view.View
import androidx.core.view.ViewCompat
import com.tencent.wemeet.sdk.meeting.inmeeting.view.DriveModeView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.InMeetingTopPanel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.PagedTouchScroller

class InMeetingGestureDelegate(private val base: InMeetingViewBase, context: Context): PagedTouchScroller(context) {

    override fun getPageWidth(): Int = base.width

    override fun getFlingFactor(): Float = base.resources.displayMetrics.density

    override fun getMainView(): View = topPanel

    override fun getSecondaryView(): View = driveModePanel

    override fun invalidateContent() {
        ViewCompat.postInvalidateOnAnimation(base)
    }

    override fun onFirstPageEntered() {
        driveModePanel.onPageEntered()
    }

    override fun onDragStarted() {
        // Once a drag starts, the parent may no longer intercept touch events, so it cannot take
        // over the gesture partway through.
        base.parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onFirstPageLeft() {
        driveModePanel.onPageLeft()
    }

    override fun getScrollX(): Int = base.scrollX

    /**
     * Whether a horizontal step of dx may be taken is decided entirely by the base view's
     * fullscreen rule.
     */
    override fun canScrollBy(dx: Int): Boolean = base.isFullscreenAllowed(dx)

    override fun setScrollPosition(target: Int) {
        base.scrollTo(target, base.scrollY)
    }

    /**
     * Both panel getters read through the base on every access, so they return whatever view the
     * base holds at that moment.
     */
    val topPanel: InMeetingTopPanel
        get() = base.binding.rlInMeetingTop

    val driveModePanel: DriveModeView
        get() = base.getDriveModeView()

}
