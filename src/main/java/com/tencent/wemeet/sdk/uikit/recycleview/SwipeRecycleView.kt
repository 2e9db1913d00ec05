/*
 * A RecyclerView whose items can be dragged left to reveal a menu on their right; each item view
 * stores its menu width as an Int tag under KEY_MENU_WIDTH. On a down event, interception records
 * the item under the finger and whether some visible item already shows its menu. onTouchEvent
 * then moves that item's scrollX along with horizontal drags and, on release, settles it by
 * velocity and position. Settling starts a Scroller and advances it one frame per message on a
 * main-looper Handler, for which this class is the callback. Both touch methods share the
 * position, direction and view fields, which are reset on up or cancel.
 */
package com.tencent.wemeet.sdk.uikit.recycleview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.absoluteValue
import kotlin.math.pow

abstract class SwipeRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), Handler.Callback {

    private val scroller: Scroller
    private var scrollVelocityTracker: VelocityTracker? = null
    private var downX = 0
    private var downY = 0
    private var lastX = 0
    private var lastY = 0
    /**
     * Menu width of the item under the latest down, read from its tag; 0 means that item has no
     * menu, and horizontal drags on it are ignored.
     */
    private var menuWidth = 0
    /**
     * Stays DRAG_MODE_UNKNOWN until movement passes touch slop, then holds X or Y for the rest of
     * the gesture; reset on each down.
     */
    private var dragDirection: Byte = 0
    private val touchSlop: Int
    private var isDragEnable = false
    /**
     * Four times the platform fling minimum; compared in settleSwipe with the tracker's x velocity
     * in pixels per second.
     */
    private val minimumVelocity: Int
    private val animFinishHandler: Handler
    /**
     * Item under the latest down; lastOpenedView is the item that showed its menu at that down,
     * and openedView is the view the running Scroller animation moves.
     */
    private var currentSwipeView: View? = null
    private var lastOpenedView: View? = null
    private var openedView: View? = null
    private var hasOpenedView = false
    private var swipListListener: SwipListListener? = null
    private var rightIconMenuListener: OnRightIconMenuListener? = null

    companion object {
        private const val SCROLLING_DURATION = 300
        private const val SCROLLING_DURATION_BASE = 50
        private const val MSG_WHAT_OPEN_MENU_ANIM = 0
        private const val MSG_WHAT_CLOSE_MENU_ANIM = 1
        private const val MSG_WHAT_CANCEL_DRAG = 2
        private const val KEY_MENU_WIDTH = -3
        private const val DRAG_MODE_UNKNOWN: Byte = 0
        private const val DRAG_MODE_X: Byte = 1
        private const val DRAG_MODE_Y: Byte = 2
    }

    class QuintEaseOutInterpolator : Interpolator {
        override fun getInterpolation(v: Float): Float {
            // Quintic ease-out 1 + (v - 1)^5: 0 maps to 0 and 1 to 1, while v = 0.5 already gives
            // 0.96875, so most of the distance is covered early.
            return ((v - 1.0).pow(5.0) + 1.0f).toFloat()
        }
    }

    /**
     * Both results are used directly as child indexes for getChildAt when searching for an opened
     * item.
     */
    abstract fun getFirstVisiblePosition(): Int
    abstract fun getLastVisiblePosition(): Int

    init {
        scroller = Scroller(context, QuintEaseOutInterpolator())
        val viewConfiguration = ViewConfiguration.get(context)
        touchSlop = viewConfiguration.scaledTouchSlop
        minimumVelocity = viewConfiguration.scaledMinimumFlingVelocity * 4
        clearTouchState()
        // Animation frames are posted here, so every frame and listener callback runs on the main
        // thread.
        animFinishHandler = Handler(Looper.getMainLooper(), this)
    }

    /**
     * Each animation message advances one frame; the cancel message only notifies the listener;
     * any other what returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MSG_WHAT_OPEN_MENU_ANIM -> {
                scrollAnimation(false)
            }
            MSG_WHAT_CLOSE_MENU_ANIM -> {
                scrollAnimation(true)
            }
            MSG_WHAT_CANCEL_DRAG -> {
                swipListListener?.onSwipeCancelled()
                return true
            }
            else -> return false
        }
        return true
    }

    /**
     * 执行侧边菜单滚动动画的一帧
     */
    private fun scrollAnimation(canScroll: Boolean) {
        // canScroll true is the path started by openItem, heading to scrollX 0, so the view only
        // moves while its scrollX is above the scroller position; false heads toward the menu
        // width. The view is never moved backward against its direction.
        val notFinished = scroller.computeScrollOffset()
        val tempX = scroller.currX
        openedView?.apply {
            if (canScroll) {
                if (scrollX > tempX) {
                    scrollTo(tempX, 0)
                    invalidate()
                }
            } else {
                if (scrollX < tempX) {
                    scrollTo(tempX, 0)
                    invalidate()
                }
            }
        }
        // On finishing, the matching listener callback fires and openedView is dropped, ending the
        // chain; otherwise the same message is reposted, giving one frame per message loop turn.
        if (!notFinished) {
            if (canScroll) {
                rightIconMenuListener?.onMenuClosed(openedView)
            } else {
                rightIconMenuListener?.onMenuOpened(openedView)
            }
            openedView = null
            return
        }
        animFinishHandler.sendEmptyMessage(if (canScroll) MSG_WHAT_CLOSE_MENU_ANIM else MSG_WHAT_OPEN_MENU_ANIM)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 未开启拖动时按默认方式处理
        if (!isDragEnable) {
            return super.onInterceptTouchEvent(ev)
        }
        var handled = false
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
        val xp = (ev.x + 0.5f).toInt()
        val yp = (ev.y + 0.5f).toInt()
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                dragDirection = DRAG_MODE_UNKNOWN
                swipListListener?.onSwipeBegin(null)
                downX = xp
                lastX = xp
                downY = yp
                lastY = yp
                lastOpenedView = currentSwipeView
                // isItemOpened counts an item as open once its scrollX reaches touch slop.
                hasOpenedView = isItemOpened(lastOpenedView)
                if (!hasOpenedView) {
                    // 从后往前查找处于打开状态的Item
                    val firstVisibleItem = getFirstVisiblePosition()
                    // Searches from the last visible position down to the first and keeps the
                    // first open child found.
                    for (iPos in getLastVisiblePosition() downTo firstVisibleItem) {
                        val childView = getChildAt(iPos)
                        hasOpenedView = isItemOpened(childView)
                        if (hasOpenedView) {
                            lastOpenedView = childView
                            break
                        }
                    }
                }
                menuWidth = 0
                currentSwipeView = null
                // menuWidth and currentSwipeView are reset first, so a down on empty space or an
                // item without a tag leaves menuWidth at 0.
                val childView = findChildViewUnder(downX.toFloat(), downY.toFloat())
                if (childView != null) {
                    val position = getChildAdapterPosition(childView)
                    if (position >= 0) {
                        val view = findViewHolderForAdapterPosition(position)?.itemView
                        currentSwipeView = view
                        val width = view?.getTag(KEY_MENU_WIDTH)
                        if (width is Int) {
                            menuWidth = width
                        }
                    }
                }
                // The down is stolen only when an item is open and the touch lands on another item
                // or on the content part of the open one; a touch on its menu stays with the
                // children, so menu buttons remain clickable. Example: width 1080, menuWidth 300,
                // x 900 is in the menu and is not intercepted.
                handled = hasOpenedView && (currentSwipeView != lastOpenedView || isTouchInContent(
                    xp.toFloat()
                ))
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 当滑动操作被点击事件中断
                if (hasOpenedView) {
                    // 存在已经展示的Item，将其关闭
                    openItem(lastOpenedView)
                }
                downX = -1
                lastX = -1
                downY = -1
                lastY = -1
            }

            MotionEvent.ACTION_MOVE -> {
                // Only items with a menu can be dragged; after slop, only leftward horizontal
                // moves (xp < downX), which reveal the menu, are taken from the children.
                if (menuWidth > 0) {
                    if (dragDirection == DRAG_MODE_UNKNOWN) {
                        determineDragDirection((xp - downX).absoluteValue.toFloat(),
                            (yp - downY).absoluteValue.toFloat())
                    }

                    if (dragDirection == DRAG_MODE_X) {
                        //取消长按事件
                        handled = xp < downX
                        if (handled) {
                            animFinishHandler.sendEmptyMessage(MSG_WHAT_CANCEL_DRAG)
                        }
                    }
                }
            }
        }

        // A down with an open item removes pending frame messages, so a running animation stops
        // where it is.
        if (ev.action == MotionEvent.ACTION_DOWN && hasOpenedView) {
            swipListListener?.onDragStateChanged(true)
            clearPendingMessages()
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            swipListListener?.onDragStateChanged(false)
        }
        return if (handled) handled else super.onInterceptTouchEvent(ev)
    }

    /**
     * 判断点击区域是否是Item内容
     */
    private fun isTouchInContent(x: Float): Boolean {
        // x is in list coordinates; the content spans 0 to width - menuWidth, using the menu width
        // of the touched item.
        return x < width - menuWidth
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 未开启拖动时按默认方式处理
        if (!isDragEnable) {
            return super.onTouchEvent(ev)
        }
        // Every event in drag mode feeds the tracker, which is recycled on up or cancel.
        addVelocityTrackerEvent(ev)
        var handled = false
        val xp = (ev.x + 0.5f).toInt()
        val yp = (ev.y + 0.5f).toInt()
        when (ev.action) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (hasOpenedView) {
                    // On release over an open item, a tap elsewhere is consumed; if the touch is
                    // on the open item itself, a horizontal drag settles it and anything else
                    // scrolls it back to 0.
                    handled = currentSwipeView != lastOpenedView || isTouchInContent(xp.toFloat())
                    val currentView = currentSwipeView
                    if (currentView == lastOpenedView) {
                        // 当前触摸的是已打开的Item，横向拖动时根据速度和距离回弹，否则直接关闭
                        if (dragDirection == DRAG_MODE_X) {
                            settleSwipe()
                            handled = true
                        } else {
                            openItem(currentView)
                        }
                    }
                } else if (menuWidth == 0 || dragDirection != DRAG_MODE_X) {
                    handled = false
                } else {
                    settleSwipe()
                    handled = true
                }
                recycleVelocityTracker()
                clearTouchState()
            }

            MotionEvent.ACTION_DOWN -> {
                handled = hasOpenedView && (currentSwipeView != lastOpenedView || isTouchInContent(
                    xp.toFloat()
                ))
                // A down reaching here on another item than the open one scrolls the open one back
                // to 0.
                if (hasOpenedView && lastOpenedView != currentSwipeView) {
                    openItem(lastOpenedView)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (hasOpenedView) {
                    // Consumed except when the finger is on the open item's menu area.
                    handled = !(currentSwipeView == lastOpenedView && !isTouchInContent(xp.toFloat()))

                    // 当前的Item处于打开状态
                    if (currentSwipeView == lastOpenedView) {
                        if (dragDirection == DRAG_MODE_UNKNOWN) {
                            // While the direction is still unknown, the early return skips
                            // updating lastX, so the first horizontal move scrolls by the whole
                            // offset since the down.
                            if (!determineDragDirection((xp - downX).absoluteValue.toFloat(), (yp - downY).absoluteValue.toFloat())) {
                                return if (handled) handled else super.onTouchEvent(ev)
                            }
                        }

                        if (dragDirection == DRAG_MODE_X) {
                            scrollMenuTo(xp, currentSwipeView, menuWidth)
                            handled = true
                        }
                    }
                } else {
                    if (menuWidth == 0) {
                        handled = false
                    } else {
                        if (dragDirection == DRAG_MODE_UNKNOWN && !determineDragDirection(
                                (xp - downX).absoluteValue.toFloat(),
                                (yp - downY).absoluteValue.toFloat()
                            )
                        ) {
                            return super.onTouchEvent(ev)
                        }
                        if (dragDirection == DRAG_MODE_X) {
                            scrollMenuTo(xp, currentSwipeView, menuWidth)
                            handled = true
                        }
                    }
                }
                // lastX is stored after each move so scrollMenuTo receives only the delta since
                // the previous move.
                lastX = xp
                lastY = yp
            }
        }
        if (ev.action == MotionEvent.ACTION_DOWN && hasOpenedView) {
            swipListListener?.onDragStateChanged(true)
        } else if (ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_CANCEL) {
            swipListListener?.onDragStateChanged(false)
        }
        return if (handled) handled else super.onTouchEvent(ev)
    }

    /**
     * 执行Menu位移
     */
    private fun scrollMenuTo(x: Int, currentView: View?, menuWidth: Int) {
        if (currentView == null) {
            return
        }
        // 这里用xp的偏移量
        var offX = x - lastX
        var excessiveScrollX = currentView.scrollX - offX
        if (excessiveScrollX > menuWidth) {
            // 越界
            excessiveScrollX = menuWidth
        } else if (excessiveScrollX < 0) {
            excessiveScrollX = 0
        }
        currentView.scrollTo(excessiveScrollX, 0)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        // An adapter that implements SwipListListener replaces any listener set earlier; other
        // adapters leave the current one in place.
        if (adapter is SwipListListener) {
            swipListListener = adapter
        }
    }

    private fun determineDragDirection(offX: Float, offY: Float): Boolean {
        // Returns false while both offsets are within slop. X needs the horizontal offset past
        // slop and offY/offX under 0.6: with slop 16, offX 30 and offY 15 give 0.5, so X; offY 20
        // gives about 0.67, so Y.
        if (offX > touchSlop || offY > touchSlop) {
            // 横向偏移超过阈值且纵横比例较小时判定为横向拖动
            dragDirection = if (offX > touchSlop && offY / offX < 0.6f) {
                DRAG_MODE_X
            } else {
                DRAG_MODE_Y
            }
            return true
        }
        return false
    }

    private fun clearTouchState() {
        downX = -1
        lastX = -1
        downY = -1
        lastY = -1
    }

    private fun clearPendingMessages() {
        animFinishHandler.removeMessages(MSG_WHAT_CLOSE_MENU_ANIM)
        animFinishHandler.removeMessages(MSG_WHAT_OPEN_MENU_ANIM)
        openedView = null
    }

    private fun addVelocityTrackerEvent(event: MotionEvent) {
        if (scrollVelocityTracker == null) {
            scrollVelocityTracker = VelocityTracker.obtain()
        }
        scrollVelocityTracker?.addMovement(event)
    }

    /**
     * 获取滑动时速度
     */
    private fun getScrollVelocity(): Int {
        // Units of 1000 give pixels per second; the value is positive when the finger moves right.
        scrollVelocityTracker?.computeCurrentVelocity(1000)
        return scrollVelocityTracker?.xVelocity?.toInt() ?: 0
    }

    private fun recycleVelocityTracker() {
        scrollVelocityTracker?.recycle()
        scrollVelocityTracker = null
    }

    /**
     * 根据当前滑动的速度和滑动的距离进行相应的处理
     */
    private fun settleSwipe() {
        // Fast flings win first: right scrolls to 0 through openItem, left scrolls to the menu
        // width through closeItem. Slower cases use 70% and 30% thresholds. With menuWidth 300,
        // scrollX 250 and vX 50: 250 is not below 210, vX is not negative, so 250 > 90 picks
        // closeItem and the menu opens fully.
        val vX = getScrollVelocity()
        val currentView = currentSwipeView
        val scrollX = if (currentView == null) 0 else currentView.scrollX
        if (vX > minimumVelocity) {
            openItem(currentSwipeView)
        } else if (vX < -minimumVelocity) {
            closeItem(currentSwipeView)
        } else if (vX > 0 && scrollX < menuWidth * 0.7f) {
            openItem(currentSwipeView)
        } else if (vX < 0 && scrollX > menuWidth * 0.3f) {
            closeItem(currentSwipeView)
        } else if (hasOpenedView && scrollX < menuWidth * 0.7f) {
            openItem(currentSwipeView)
        } else if (scrollX > menuWidth * 0.3f) {
            closeItem(currentSwipeView)
        } else {
            openItem(currentSwipeView)
        }
    }

    /**
     * Animates the view's scrollX from its current value to 0, hiding the menu; if it is already
     * 0, it only reports onMenuClosed. onSwipeBegin(null) is called even for a null view.
     */
    private fun openItem(view: View?) {
        var openWidth = 0
        val currentView = view.also {
            openWidth = it?.scrollX ?: 0
            swipListListener?.onSwipeBegin(null)
        }
        if (openWidth == 0) {
            rightIconMenuListener?.onMenuClosed(currentView)
        } else {
            val itemMenuWidth = currentView?.getTag(KEY_MENU_WIDTH) as? Int ?: 0
            // 当前打开的View和记录的不一致时，清空之前的状态
            if (openedView != currentView && openedView != null) {
                // Another view still mid-animation is snapped to 0, and its pending frames are
                // cleared before the new animation starts.
                openedView!!.scrollTo(0, 0)
            }
            clearPendingMessages()
            openedView = currentView
            scroller.startScroll(
                openWidth,
                0,
                -openWidth,
                0,
                calculateDuration(itemMenuWidth, -openWidth)
            )
            animFinishHandler.sendEmptyMessage(MSG_WHAT_CLOSE_MENU_ANIM)
        }
    }

    private fun isItemOpened(view: View?): Boolean {
        // A null view counts as not opened.
        return view?.run { scrollX >= touchSlop } ?: false
    }

    /**
     * Animates scrollX up to the menu width. It uses the width from the latest down, falling back
     * to the view's tag when that is 0; if the view is already there, it only reports
     * onMenuOpened.
     */
    private fun closeItem(view: View?) {
        val currentView = view
        var closeWidth = 0
        currentView?.also {
            closeWidth = it.scrollX
            swipListListener?.onSwipeBegin(it)
        }
        var itemMenuWidth = menuWidth
        if (itemMenuWidth == 0 && currentView != null && currentView.getTag(KEY_MENU_WIDTH) is Int) {
            itemMenuWidth = currentView.getTag(KEY_MENU_WIDTH) as Int
        }
        if (closeWidth == itemMenuWidth) {
            rightIconMenuListener?.onMenuOpened(currentView)
        } else {
            if (openedView != currentView && openedView != null) {
                openedView!!.scrollTo(0, 0)
            }
            clearPendingMessages()
            openedView = currentView
            scroller.startScroll(closeWidth, 0, itemMenuWidth - closeWidth, 0,
                calculateDuration(itemMenuWidth, itemMenuWidth - closeWidth))
            animFinishHandler.sendEmptyMessage(MSG_WHAT_OPEN_MENU_ANIM)
        }
    }

    /**
     * 300 ms scaled by the fraction of the width travelled, plus 50: width 300 and dx -150 give
     * 150 + 50 = 200 ms; width 0 gives a flat 300.
     */
    private fun calculateDuration(width: Int, dx: Int): Int {
        return if (width > 0) {
            (dx.absoluteValue / width.toFloat() * SCROLLING_DURATION).toInt() + SCROLLING_DURATION_BASE
        } else {
            SCROLLING_DURATION
        }
    }

    /**
     * Disabling also scrolls any open item back to 0 with the animation.
     */
    fun setDragEnable(dragEnable: Boolean) {
        isDragEnable = dragEnable
        if (!dragEnable) {
            closeOpenedItem()
        }
    }

    /**
     * 关闭打开了的菜单项
     */
    fun closeOpenedItem() {
        // If the current item is not open, the visible range is scanned first to last for one that
        // is, and openItem then returns that view to scrollX 0.
        if (!isItemOpened(currentSwipeView)) {
            val firstVisibleItem = getFirstVisiblePosition()
            val visibleItemCount = getLastVisiblePosition()
            for (iPos in firstVisibleItem..visibleItemCount) {
                val view = getChildAt(iPos)
                if (isItemOpened(view)) {
                    currentSwipeView = view
                    break
                }
            }
        }
        openItem(currentSwipeView)
    }

    /**
     * 设置右侧菜单打开关闭的回掉
     */
    fun setRightIconMenuListener(rightIconMenuListener: OnRightIconMenuListener?) {
        this.rightIconMenuListener = rightIconMenuListener
    }

    fun setSwipListListener(swipListListener: SwipListListener?) {
        this.swipListListener = swipListListener
    }

    /**
     * onMenuOpened fires when a view reaches its menu width; onMenuClosed fires when a view
     * reaches 0, or when openItem finds it already there.
     */
    interface OnRightIconMenuListener {
        fun onMenuOpened(iconMenu: View?)
        fun onMenuClosed(iconMenu: View?)
    }

    /**
     * onSwipeBegin runs on each intercepted down and before each settling animation;
     * onDragStateChanged is true on a down with an open item and false on up or cancel;
     * onSwipeCancelled follows an intercepted leftward drag.
     */
    interface SwipListListener {
        fun onSwipeCancelled()
        fun onDragStateChanged(isDragging: Boolean)
        fun onSwipeBegin(currentView: View?)
    }
}
