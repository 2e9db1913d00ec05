/*
 * Turns horizontal drags on a view group into paging between one or two pages. The second page
 * exists only while getSecondaryView is visible. Subclasses supply the views, page width and
 * scroll position, and forward layout, computeScroll and touch calls here. A release while
 * dragging picks a target page from the drag distance and velocity, then starts a Scroller
 * animation. computeScroll steps that animation through setScrollPosition and, once it ends,
 * records the landed page in selectedIndex, firing onFirstPageLeft or onFirstPageEntered when page
 * 0 is left or entered.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Scroller

import androidx.core.view.ViewCompat

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlin.math.abs

abstract class PagedTouchScroller(ctx: Context) {
    companion object {
        /**
         * Duration in ms for a scroll of one full page width; shorter scrolls get a proportionally
         * shorter time.
         */
        private const val SCREEN_FLIP_TIME: Int = 800
        /**
         * Times getFlingFactor() gives the drag in pixels needed to leave page 0 with a leftward
         * fling.
         */
        private const val FIRST_PAGE_DRAG_FACTOR: Float = 25.0F
    }

    private val scroller = Scroller(ctx)
    /**
     * The slop check in onTouchMove measures from this value, while computeTargetPage uses the
     * rounded downX.
     */
    private var downRawX = 0F // down event的x，未取整
    private var startScrollX = 0 // down事件触发时的scrollX
    /**
     * refreshPageCount only ever sets this to 1 or 2.
     */
    private var pageCount = 1 // 页数
    /**
     * While this is -1, getCurrentPage reports the last page (pageCount - 1).
     */
    private var selectedIndex = -1 // 调用scrollToLastPage进行滚动时, 会在滚动结束后改变
    private val touchSlop = ViewConfiguration.get(ctx).scaledTouchSlop
    private var isDragging = false // 是否正在滑动
    private var velocityTracker: VelocityTracker? = null
    private var downX: Int = 0 // down事件触发时的downX，取整
    /**
     * -1 means no tracked pointer; in that state getVelocityX returns 0 and onTouchMove does
     * nothing.
     */
    private var activePointerId: Int = -1
    /**
     * Cleared by scrollToPage and set again by computeScroll or layoutPages, so the page index is
     * updated once per animation.
     */
    private var isSettled: Boolean = false // 滚动动画是否已经结束

    /**
     * 获取当前页数，从0起算
     */
    private fun getCurrentPage(): Int = if (selectedIndex == -1) pageCount - 1 else selectedIndex

    /**
     * E.g. two pages 1080 px wide give 2160.
     */
    fun getContentWidth(): Int = getPageWidth() * pageCount

    private fun clearSelectedIndex() {
        selectedIndex = -1
    }

    /**
     * 重新计算分页个数：第二页视图可见时为两页，否则为一页
     */
    private fun refreshPageCount() {
        val secondView = getSecondaryView()
        pageCount = if (secondView?.visibility == View.VISIBLE) 2 else 1
    }

    private fun hasMultiplePages() = pageCount > 1

    private fun snapToCurrentPage() {
        setScrollPosition(getCurrentPage() * getPageWidth())
    }

    /**
     * Returns the active pointer's velocity in pixels per second. It returns 0 when no tracker
     * exists or no pointer is active.
     */
    private fun getVelocityX(): Int {
        return velocityTracker?.let {
            if (activePointerId == -1) {
                return 0
            }
            it.computeCurrentVelocity(1000)
            it.getXVelocity(activePointerId).toInt()
        } ?: kotlin.run { 0 }
    }

    /**
     * 获取速度追踪器[VelocityTracker]
     * 初始化时为null，获取速度的时候会通过该方法处理初始化
     *
     * @return 返回非空[VelocityTracker]确保添加触摸事件不抛出空异常
     */
    @SuppressLint("Recycle")
    private fun obtainVelocityTracker(): VelocityTracker {
        // Created lazily; releaseVelocityTracker recycles it and nulls the field, so the next
        // gesture gets a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        return velocityTracker!!
    }

    //滚动到指定页
    private fun scrollToPage(index: Int) {
        // Clamps the index to existing pages and animates to index * pageWidth. Duration scales
        // with distance: width 1000 and dx -500 give 800 * 500 / 1000 = 400 ms. A zero width gives
        // 1 ms.
        val pageWidth: Int = getPageWidth()
        val validIndex = index.coerceIn(0, pageCount - 1)
        val newScroll: Int = pageWidth * validIndex
        val currentScrollX: Int = getScrollX()
        val dx: Int = newScroll - currentScrollX
        val duration: Int = if (pageWidth > 0) SCREEN_FLIP_TIME * abs(dx) / pageWidth
        else 1
        scroller.startScroll(currentScrollX, 0, dx, 0, duration)
        invalidateContent()
        // Lets computeScroll record the landed page when this animation finishes.
        isSettled = false
    }

    /**
     * applyContentOffset moves this view to the scroll x; a null result skips that move.
     */
    abstract fun getMainView(): View?

    abstract fun getSecondaryView(): View?
    abstract fun getPageWidth(): Int
    abstract fun getScrollX(): Int

    abstract fun invalidateContent()
    abstract fun setScrollPosition(position: Int)
    /**
     * Scales the short-drag threshold for leaving page 0 in computeTargetPage.
     */
    abstract fun getFlingFactor(): Float
    /**
     * Queried with the negated drag on the last page during interception; returning false leaves
     * the gesture to the children.
     */
    abstract fun canScrollBy(delta: Int): Boolean
    open fun onFirstPageLeft() {}
    open fun onFirstPageEntered() {}
    /**
     * Called once when a drag begins.
     */
    abstract fun onDragStarted()

    // === 方法区 === //

    /**
     * 滚动到最后一页
     */
    fun scrollToLastPage() {
        scrollToPage(pageCount - 1)
    }

    /**
     * 子视图布局结束后调用，重新摆放各页
     */
    fun layoutPages(group: ViewGroup) {
        // Page count is refreshed first, so showing or hiding the second view takes effect on the
        // next layout.
        refreshPageCount()
        // 只有一页
        if (!hasMultiplePages()) {
            // 滚动尚未结束且仍记录在第一页时，补调onFirstPageLeft
            if (!isSettled && selectedIndex == 0) {
                // Set before the callback so computeScroll does not process this animation again.
                isSettled = true
                onFirstPageLeft()
            }
            // With one page, any running animation is dropped and the index cleared, so
            // getCurrentPage gives 0 and the scroll snaps to 0.
            scroller.abortAnimation()
            clearSelectedIndex()
            snapToCurrentPage()
            return
        }
        // 多页
        val secondView: View? = getSecondaryView()
        // Shifts every child except the second view right by one page width; the second view stays
        // at its laid-out position.
        val dx: Int = getPageWidth()
        val childCount: Int = group.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val child: View? = group.getChildAt(i)
                // 除第二页视图外，其余子视图右移一页
                if (child != null && child != secondView) {
                    ViewCompat.offsetLeftAndRight(child, dx)
                }
            }
        }
        // The main view's left edge is then set to the current scroll x.
        applyContentOffset(getScrollX())
        // Snaps only when no drag or animation is running, so a layout pass mid-gesture does not
        // jump.
        if (!isDragging && scroller.isFinished) {
            snapToCurrentPage()
        }
    }

    private fun applyContentOffset(position: Int) {
        val mainView = getMainView() ?: return
        placeViewAt(mainView, position)
    }

    private fun placeViewAt(view: View, x: Int) {
        // Shifts by the difference so the left edge lands on x; e.g. left 100 and x 300 shift the
        // view by 200.
        val diff = x - view.left
        if (diff != 0) {
            ViewCompat.offsetLeftAndRight(view, diff)
        }
    }

    /**
     * 将scroller的滚动位置应用到contentView上
     */
    fun scrollContentTo(position: Int) {
        // With one page the main view stays where it is.
        if (hasMultiplePages()) {
            applyContentOffset(position)
        }
    }

    fun computeScroll() {
        // While the Scroller runs, each call pushes its current x to setScrollPosition and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            setScrollPosition(scroller.currX)
            invalidateContent()
        }
        if (scroller.isFinished && !isDragging && !isSettled) {
            val pageWidth: Int = getPageWidth()
            if (pageWidth != 0) {
                // The landed page is the integer quotient: scroll 1080 at width 1080 is page 1,
                // and scroll 540 is page 0.
                updatePageIndex(getScrollX() / pageWidth)
            }
            isSettled = true
        }
    }

    /**
     * Callbacks fire only on a change: leaving page 0 calls onFirstPageLeft, and arriving at 0
     * from another page calls onFirstPageEntered.
     */
    private fun updatePageIndex(index: Int) {
        val currentPage = getCurrentPage()
        if (currentPage == index) {
            return
        }
        if (currentPage == 0) {
            onFirstPageLeft()
        } else if (index == 0) {
            onFirstPageEntered()
        }
        selectedIndex = index
    }

    /**
     * Never intercepts with one page. Returns isDragging, so the gesture is taken once a move
     * passes the slop and shouldIntercept with checkEdge true.
     */
    fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (!hasMultiplePages()) {
            return false
        }
        // 已在拖动中时直接拦截后续的MOVE事件
        if (e.actionMasked == MotionEvent.ACTION_MOVE && isDragging) {
            return true
        }
        when (e.actionMasked) {
            // Intercept passes trackVelocity true; onTouchEvent instead adds every event to the
            // tracker itself before dispatching.
            MotionEvent.ACTION_DOWN -> onTouchDown(e, true)
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP -> onTouchUp(e, false)
            MotionEvent.ACTION_MOVE -> onTouchMove(e, true, true)
            // Cancel passes anyPointer true, so it ends a drag whichever pointer was active.
            MotionEvent.ACTION_CANCEL ->
                onTouchUp(e, true)
        }
        return isDragging
    }

    /**
     * Returns true for every event when there are two pages, so the rest of the gesture keeps
     * arriving here.
     */
    fun onTouchEvent(e: MotionEvent): Boolean {
        if (!hasMultiplePages()) {
            return false
        }
        obtainVelocityTracker().addMovement(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(e, false)
            }
            MotionEvent.ACTION_POINTER_UP,
            MotionEvent.ACTION_UP -> {
                onTouchUp(e, false)
            }
            MotionEvent.ACTION_MOVE -> {
                // checkEdge is false here, so canScrollBy is not consulted on the last page.
                onTouchMove(e, false, false)
            }
            MotionEvent.ACTION_CANCEL -> {
                onTouchUp(e, true)
            }
            else -> {
            }
        }
        return true
    }

    /**
     * onDown 直接处理touch变量
     */
    private fun onTouchDown(
        event: MotionEvent,
        trackVelocity: Boolean = false // 默认不需要记录速度
    ) {
        downRawX = event.x
        startScrollX = getScrollX()
        downX = event.x.toInt()
        // The pointer going down becomes the one tracked for moves and velocity.
        activePointerId = event.getPointerId(event.actionIndex)
        // 滚动动画未结束时不记录速度
        if (scroller.isFinished && trackVelocity) {
            obtainVelocityTracker().addMovement(event)
        }
    }

    private fun onTouchUp(
        event: MotionEvent,
        anyPointer: Boolean = false // 任一pointer抬起
    ) {
        // Only the active pointer lifting, or a cancel, ends the drag with a snap. Another pointer
        // lifting leaves the touch state as it is.
        if (!anyPointer && event.actionMasked == MotionEvent.ACTION_POINTER_UP &&
            activePointerId != event.getPointerId(event.actionIndex)
        ) {
            return
        }
        // Snaps only while dragging, and only on cancel or when the active pointer lifts. The
        // target is computed before the tracker is released below, because computeTargetPage reads
        // its velocity.
        if (isDragging &&
            (anyPointer || activePointerId == event.getPointerId(event.actionIndex))
        ) {
            //If we're currently dragging, scroll to the target page
            scrollToPage(computeTargetPage(event))
        }
        // Drag state is reset on every up that reaches here, even when no drag was in progress.
        isDragging = false
        activePointerId = -1
        releaseVelocityTracker()
    }

    /**
     * Chooses between pages 0 and 1 from the drag since down and the release velocity.
     */
    private fun computeTargetPage(event: MotionEvent): Int {
        val currentPage = getCurrentPage()
        val pageWidth = getPageWidth()
        if (pageWidth == 0) {
            return currentPage
        }
        val dx: Int = event.x.toInt() - downX
        val velocity = getVelocityX()
        val destination = pageWidth * 0.5f
        // 若速度向左 且处于第一页
        if (velocity < 0 && currentPage == 0) {
            // On page 0, a leftward fling needs only this short drag; e.g. factor 2 makes anything
            // over 50 px go to page 1.
            if (abs(dx).toFloat() > getFlingFactor() * FIRST_PAGE_DRAG_FACTOR) {
                return 1
            }
        }
        // A drag over half a page goes to 0 for a rightward velocity and to 1 otherwise, zero
        // velocity included. Shorter drags stay on the current page.
        if (abs(dx).toFloat() > destination) {
            return if (velocity > 0) 0 else 1
        }
        return currentPage
    }

    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun onTouchMove(
        event: MotionEvent,
        trackVelocity: Boolean = false,
        checkEdge: Boolean = false
    ) {
        // Needs a pointer recorded by onTouchDown; an event that lacks that pointer is ignored.
        if (activePointerId == -1) return
        val pointerIndex = event.findPointerIndex(activePointerId)
        if (pointerIndex < 0) {
            return
        }
        val dragFloat: Float = event.getX(pointerIndex) - downRawX
        // A drag starts once movement passes touch slop and shouldIntercept accepts its direction.
        // onDragStarted runs once per drag because isDragging stays true until onTouchUp.
        if (!isDragging && abs(dragFloat) > touchSlop && shouldIntercept(
                dragFloat.toInt(),
                checkEdge
            )
        ) {
            isDragging = true
            onDragStarted()
        }
        if (isDragging) {
            // 只在onInterceptTouchEvent中记录
            if (trackVelocity) {
                val velocityTracker = obtainVelocityTracker()
                velocityTracker.addMovement(event)
            }
        }
    }

    //当前是否应该拦截滑动
    private fun shouldIntercept(dx: Int, checkEdge: Boolean): Boolean {
        // Negative dx is leftward. Page 0 takes only leftward drags. The last page takes rightward
        // drags, and with checkEdge it also needs canScrollBy(-dx): on page 1, dx 40 intercepts
        // only if canScrollBy(-40) is true. Any other page takes both directions.
        val pageIdx: Int = getCurrentPage()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "pageIdx = $pageIdx", null, "unknown_file", "unknown_method", 0)
        if (pageIdx == 0) {
            //第一页只拦截向左的滑动
            return dx < 0
        } else {
            if (pageIdx == pageCount - 1) {
                if (checkEdge && !canScrollBy(-dx)) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "not intercept", null, "unknown_file", "unknown_method", 0)
                    return false
                }
                return dx > 0
            } else {
                return true
            }
        }
    }
}
