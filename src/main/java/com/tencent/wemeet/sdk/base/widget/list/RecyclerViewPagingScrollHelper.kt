/*
 * Makes a RecyclerView scroll one page at a time, where a page is one view width along x. The
 * constructor hooks fling, scroll, touch and global-layout listeners into the view, and detach
 * removes them. mOffsetX follows the scroll by adding up onScrolled deltas and is reset from
 * PageLayoutManager on each layout. mStartX is captured at the start of each touch gesture. When
 * scrolling goes idle, the drag distance decides between the next page, the previous page and the
 * current one. FlingListener then animates there through scrollBy and reports onPageChanged unless
 * the animation was canceled. The layout manager is cast to PageLayoutManager, so any other type
 * throws.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class RecyclerViewPagingScrollHelper(internal val recyclerView: RecyclerView): ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * NULL means the layout manager scrolls in neither direction, and idle snapping and flings
     * then do nothing.
     */
    enum class ORIENTATION { HORIZONTAL, VERTICAL, NULL }
    private var animator: ValueAnimator? = null
    private val scrollListener = ScrollListener()
    private val onFlingListener = FlingListener()
    /**
     * True between gestures. The first touch event of a gesture clears it and records mStartX.
     */
    private var mSnapEnabled: Boolean = true
    private var mOrientation = ORIENTATION.HORIZONTAL
    private val mTouchListener: TouchListener = TouchListener()
    private var mLastOrientation: Int = 0
    /**
     * The offset when the gesture began. Fling targets are counted from its page, not from the
     * current one.
     */
    internal var mStartX: Int = 0
    /**
     * The running horizontal scroll offset in pixels.
     */
    internal var mOffsetX = 0
    /**
     * The view width when the animation started. A different width mid-animation cancels it.
     */
    internal var mLastWidth: Int = 0

    internal var pageListener: PageChangeListener? = null
    private var currentPage: Int = 0
    /**
     * The page reported to onPageChanged when an animation finishes without being canceled.
     */
    private var flingTargetPage: Int = 0
    /**
     * Set by detach, after which onFling and animation updates stop working.
     */
    private var detached = false

    companion object {
        private const val ANIM_DURATION = 300L
    }

    interface PageChangeListener {
        fun onPageChanged(pageIndex: Int)
        fun onScrollIdle()
    }

    /**
     * Uses integer division. With an offset of 2500 and a width of 1000, this gives page 2. A
     * zero-size view gives 0 rather than dividing by zero.
     */
    private fun computePage(): Int {
        if (recyclerView.height == 0 || recyclerView.width == 0) {
            return 0
        }

        return mOffsetX / recyclerView.width
    }

    private fun computeFlingStartPage(): Int {
        if (recyclerView.height == 0 || recyclerView.width == 0) {
            return 0
        }

        return mStartX / recyclerView.width
    }

    init {
        recyclerView.onFlingListener = onFlingListener
        recyclerView.addOnScrollListener(scrollListener)
        recyclerView.setOnTouchListener(mTouchListener)
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(this)
        // Reads the layout manager once at setup.
        refreshLayoutState()
    }

    private fun refreshLayoutState() {
        val lm = recyclerView.layoutManager
        if (lm != null) {
            // Vertical is checked first, so a manager that scrolls both ways counts as VERTICAL.
            mOrientation = if (lm.canScrollVertically()) {
                ORIENTATION.VERTICAL
            } else if (lm.canScrollHorizontally()) {
                ORIENTATION.HORIZONTAL
            } else {
                ORIENTATION.NULL
            }

            animator?.cancel()

            val pageManager = (lm as PageLayoutManager)
            // Keeps the page in range: page 4 with 3 pages becomes 2, and with 0 pages it becomes
            // 0. mStartX is then realigned to that page.
            if (currentPage >= pageManager.pageCount) {
                currentPage = (pageManager.pageCount - 1).coerceAtLeast(0)
            }
            mStartX = currentPage * recyclerView.width
        }
    }

    fun scrollToCurrentPage() {
        scrollToPageIndex(currentPage)
    }

    /**
     * Undoes every registration from init and stops any running animation.
     */
    fun detach() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "recyclerView = $recyclerView", null, "unknown_file", "unknown_method", 0)
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        recyclerView.onFlingListener = null
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.setOnTouchListener(null)
        animator?.cancel()
        detached = true
    }

    fun scrollToPageIndex(pageIndex: Int) {
        // scrollBy is relative, so this moves by the target minus the current offset. With a width
        // of 1000 and an offset of 1500, page 3 scrolls by 1500. There is no animation and no
        // onPageChanged.
        recyclerView.scrollBy(pageIndex * recyclerView.width - mOffsetX, 0)
    }

    override fun onGlobalLayout() {
        val newOrientation = recyclerView.resources.configuration.orientation
        if (mLastOrientation != newOrientation) {
            mLastOrientation = newOrientation
        }

        // Resets the tracked offset from the layout manager after each layout, so it cannot drift
        // from the summed deltas. It falls back to 0 when there is no layout manager.
        mOffsetX = (recyclerView.layoutManager as PageLayoutManager?)?.scrollOffset ?: 0
    }

    fun scrollToPosition(position: Int) {
        val anim = animator
        // Before any fling has created the animator, position is ignored: a zero-velocity fling
        // snaps to mStartX's page and creates the animator.
        if (anim == null) {
            onFlingListener.onFling(0, 0)
            return
        }
        val target = recyclerView.width * position
        // Already at the target means nothing runs and no onPageChanged fires.
        if (mOffsetX != target) {
            flingTargetPage = position
            anim.setIntValues(mOffsetX, target)
            anim.start()
        }
    }

    inner class TouchListener : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (mSnapEnabled) {
                mSnapEnabled = false
                mStartX = mOffsetX
                LoggerHolder.log(6, LogTag.DEFAULT.name, "freq_scroll down mOffsetX=$mOffsetX ${recyclerView}", null, "unknown_file", "unknown_method", 0)
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "freq_scroll up mOffsetX=$mOffsetX ${recyclerView}", null, "unknown_file", "unknown_method", 0)
                mSnapEnabled = true
            }
            // Returning false lets RecyclerView handle every event normally, and this listener
            // only marks where a gesture starts and ends.
            return false
        }
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mOrientation != ORIENTATION.NULL) {
                pageListener?.onScrollIdle()
                // A drag longer than half a page becomes a synthetic fling, and only its sign
                // matters. With a width of 1000 and mStartX at 2000, an offset of 2600 gives +1000
                // and page 3. An offset of 2400 gives 0, which animates back to 2000.
                val vX = if (Math.abs(mOffsetX - mStartX) > recyclerView.width / 2) {
                    if (mOffsetX - mStartX < 0) {
                        -1000
                    } else {
                        1000
                    }
                } else {
                    0
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name,
                    "freq_scroll onScrollStateChanged mOffsetX=${mOffsetX} mStartX=${mStartX} vX=$vX ${this@RecyclerViewPagingScrollHelper.recyclerView}",
                    null, "unknown_file", "unknown_method", 0)
                onFlingListener.onFling(vX, 0)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Also recomputes currentPage, so scrollToCurrentPage and refreshLayoutState see the
            // latest page.
            mOffsetX += dx
            currentPage = computePage()
        }
    }

    inner class FlingListener : RecyclerView.OnFlingListener() {
        /**
         * Only the sign of velocityX is used, and velocityY is ignored. Returning true tells
         * RecyclerView the fling is handled, so it does not run its own fling.
         */
        override fun onFling(velocityX: Int, velocityY: Int): Boolean {
            if (mOrientation == ORIENTATION.NULL) return false

            if (detached) {
                LoggerHolder.log(1, LogTag.DEFAULT.name,
                    "already detached: attachedToWindow = ${recyclerView.isAttachedToWindow}, view = $recyclerView",
                    null, "unknown_file", "unknown_method", 0)
                return false
            }

            var flingToPage = computeFlingStartPage()

            if (velocityX < 0) {
                flingToPage--
            } else if (velocityX > 0) {
                flingToPage++
            }
            LoggerHolder.log(6, LogTag.DEFAULT.name,
                "freq_scroll onFling ${computeFlingStartPage()} -> $flingToPage mStartX=$mStartX mOffsetX=$mOffsetX ${recyclerView.width} $velocityX $recyclerView",
                null, "unknown_file", "unknown_method", 0)
            val startPoint = mOffsetX
            // 目标偏移量不小于0
            val endPoint = (flingToPage * recyclerView.width).coerceAtLeast(0)
            if (startPoint == endPoint) {
                LoggerHolder.log(3, LogTag.DEFAULT.name,
                    "startPoint == endPoint = $startPoint velocityX=$velocityX mAnimator=$animator",
                    null, "unknown_file", "unknown_method", 0)
                // Already on the target: no animation runs and no onPageChanged fires.
                return true
            }
            flingTargetPage = flingToPage
            // The animator is built once with its listeners and reused by later flings and
            // scrollToPosition.
            if (animator == null) {
                // 首次使用，初始化动画
                animator = ValueAnimator.ofInt(startPoint, endPoint).apply {
                    duration = ANIM_DURATION
                    addUpdateListener { animation ->
                        if (detached) {
                            LoggerHolder.log(1, LogTag.DEFAULT.name,
                                "already detached: attachedToWindow = ${recyclerView.isAttachedToWindow}, view = $recyclerView",
                                null, "unknown_file", "unknown_method", 0)
                            return@addUpdateListener
                        }
                        // A width change such as a rotation cancels the animation, so no page
                        // change is reported for the old width.
                        if (mLastWidth != recyclerView.width) {
                            LoggerHolder.log(3, LogTag.DEFAULT.name, "activity rotate ${mLastWidth} ${recyclerView.width}",
                                null, "unknown_file", "unknown_method", 0)
                            this@apply.cancel()
                            return@addUpdateListener
                        }
                        // The animated value is an absolute offset. Subtracting mOffsetX gives the
                        // delta, and onScrolled then moves mOffsetX by that delta.
                        recyclerView.scrollBy(animation.animatedValue as Int - mOffsetX, 0)
                    }
                    addListener(object : AnimatorListenerAdapter() {
                        // Animator.cancel calls onAnimationCancel and then onAnimationEnd, so this
                        // flag keeps a canceled run from reporting a page. It is reset on each
                        // start.
                        private var canceled = false

                        override fun onAnimationStart(animation: Animator) {
                            mLastWidth = recyclerView.width
                            canceled = false
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            canceled = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (!canceled) {
                                pageListener?.onPageChanged(flingTargetPage)
                            }
                        }
                    })
                }.apply {
                    start()
                }
            } else {
                // 再次使用，重置动画
                animator!!.apply {
                    // Canceling first ends the run in progress as canceled, so only the new run
                    // can report onPageChanged.
                    cancel()
                    setIntValues(startPoint, endPoint)
                }.apply {
                    start()
                }
            }
            return true
        }
    }

    fun setPageListener(listener: RecyclerViewPagingScrollHelper.PageChangeListener) {
        this.pageListener = listener
    }
}
