/*
 * Drives a bottom sheet inside a CoordinatorLayout. The sheet moves through ViewDragHelper when it
 * is touched directly, or through nested pre-scroll events from a scrolling descendant, and on
 * release it settles to expanded or hidden. onLayoutChild must run first: it reads the parent
 * size, derives the expanded, half-expanded and collapsed top offsets, creates the drag helper and
 * remembers the sheet and its scrolling child, and the touch, nested-scroll and setState paths all
 * read these. Every state change passes through setStateInternal, which toggles sibling
 * accessibility and notifies the callback; animated moves re-post SettleRunnable each frame until
 * the helper stops. SavedState carries the state across recreation.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.NestedScrollingChild
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.R
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_COLLAPSED
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_DRAGGING
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_EXPANDED
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_HALF_EXPANDED
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_HIDDEN
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetBehavior.Companion.STATE_SETTLING
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.log.Logger2
import java.lang.ref.WeakReference

/**
 * Subclasses BottomSheetBehavior but keeps its own state, callback, peek height and offset fields,
 * and the overrides here read and write those private fields.
 */
class BottomSheetBehavior2<V : View> : BottomSheetBehavior<V>() {
  /**
   * Set in onLayoutChild. While it is still null, setState only records the requested state for
   * the coming layout.
   */
  private var viewRef: WeakReference<V>? = null
  private val dragCallback: ViewDragHelper.Callback = DragCallback()
  private var parentHeight = 0
  private var callback: BottomSheetCallback? = null
  private var viewDragHelper: ViewDragHelper? = null
  private var velocityTracker: VelocityTracker? = null
  /**
   * The value passed to setPeekHeight. onLayoutChild copies it into peekHeightValue unless
   * peekHeightAuto is set, in which case it uses the automatic formula with peekHeightMin as a
   * floor.
   */
  private var peekHeight = 0
  private var peekHeightAuto = false
  private var peekHeightMin = 0
  private var peekHeightValue = 0
  /**
   * Top of the sheet when collapsed. It stays 0 until the first layout, and after that
   * updateCollapsedOffset never changes it, because that method returns early once the value is
   * non-zero.
   */
  private var collapsedOffset = 0
  private var fitToContents = true
  private var hideable = false
  private var draggable = true
  private var expandedOffset = 0
  private var halfExpandedOffset = 0
  /**
   * Reset at the start of each nested scroll. nestedScrolled becomes true only once
   * onNestedPreScroll has actually handled a step, and onStopNestedScroll settles the sheet only
   * when it is true.
   */
  private var lastNestedScrollDy = 0
  private var nestedScrolled = false
  private var nestedScrollingChildRef: WeakReference<View>? = null
  /**
   * Y of the last ACTION_DOWN. Move events compare against it to decide whether the finger has
   * passed the drag helper's touch slop.
   */
  private var initialTouchY = 0
  /**
   * True when the gesture began outside both the sheet and a tracked scrolling child. It blocks
   * interception and capture until the next UP or CANCEL clears it.
   */
  private var ignoreEvents = false
  private var state = STATE_COLLAPSED
  /**
   * Pointer that went down on the nested scrolling child. reset and UP/CANCEL set it to
   * INVALID_POINTER_ID.
   */
  private var activePointerId = 0
  /**
   * Set while a gesture that started on the nested scrolling child is in progress. tryCaptureView
   * refuses to capture the sheet during that time, so the content's nested scrolling moves it
   * instead.
   */
  private var touchingScrollingChild = false
  /**
   * Snapshot of each sibling's accessibility importance, taken when the sheet expands. It is
   * non-null only between expansion and the next collapse or hide.
   */
  private var importantForAccessibilityMap: MutableMap<View, Int>? = null

  companion object {
    private val TAG = BottomSheetBehavior2::class.java.simpleName
    /**
     * Downward speed in pixels per second, derived from 800 dp. Releasing faster than this hides
     * the sheet regardless of its position.
     */
    private val flingVelocityThreshold = DensityUtil2.dpToPxByDensity(800f)

    /**
     * Looks up the behavior attached to a view. It throws IllegalArgumentException if the view has
     * no CoordinatorLayout params or if its behavior is another type.
     */
    @JvmStatic
    fun <V : View> getBottomSheetBehavior(view: V): BottomSheetBehavior2<V> {
      val layoutParams = view.layoutParams
      require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
      val behavior = layoutParams.behavior
      require(behavior is BottomSheetBehavior2<*>) { "The view is not associated with BottomSheetBehavior" }
      @Suppress("UNCHECKED_CAST")
      return behavior as BottomSheetBehavior2<V>
    }


  }

  /**
   * Example: parentHeight 1920, peekHeightValue 300, expandedOffset 720 gives max(1620, 720) =
   * 1620. A peek of 1500 gives max(420, 720) = 720, so with fitToContents the collapsed top never
   * sits above the expanded top.
   */
  private fun updateCollapsedOffset() {
    if (collapsedOffset != 0) {
      return
    }
    collapsedOffset =
      if (fitToContents) Math.max(parentHeight - peekHeightValue, expandedOffset) else parentHeight - peekHeightValue
  }

  /**
   * Top used for the expanded position. When fitToContents is set it equals expandedOffset,
   * otherwise the sheet expands to the parent's top edge.
   */
  private val topOffset: Int
    get() = if (fitToContents) expandedOffset else 0

  fun getCollapsedOffset(): Int {
    return collapsedOffset
  }

  fun isHideable(): Boolean {
    return hideable
  }

  fun getExpandedOffset(): Int {
    return expandedOffset
  }

  fun getViewDragHelper(): ViewDragHelper? {
    return viewDragHelper
  }

  fun getActivePointerId(): Int {
    return activePointerId
  }

  fun isTouchingScrollingChild(): Boolean {
    return touchingScrollingChild
  }

  override fun setDraggable(draggable: Boolean) {
    this.draggable = draggable
  }

  override fun setPeekHeight(peekHeight: Int) {
    this.peekHeight = peekHeight
  }

  /**
   * Requests a move to a resting state. Repeating the current state does nothing.
   */
  override fun setState(state: Int) {
    if (state == this.state) {
      return
    }
    // Before the first layout, only the four resting states (HIDDEN only when hideable) are
    // stored. Any other value falls through and is dropped by the null reference on the next line.
    if (viewRef == null) {
      // The view is not laid out yet; modify STATE and let the layout process it
      if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED || hideable && state == STATE_HIDDEN) {
        this.state = state
        return
      }
    }
    val child: V = viewRef?.get() ?: return

    // Start the animation; wait until a pending layout if there is one
    val parent = child.parent
    // If a layout is pending, the animation is posted so that it starts from offsets computed by
    // that layout.
    if (parent != null && parent.isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
      child.post { startSettlingAnimation(child, state) }
    } else {
      startSettlingAnimation(child, state)
    }

  }

  /**
   * 根据BottomSheet的top或者PeekHeight的值返回BottomSheet移动的百分比
   *
   *  @param top  BottomSheet的top或者PeekHeight
   */
  fun dispatchOnSlide(top: Int) {
    //获取BottomSheetLayout
    val bottomSheet = viewRef?.get() ?: return
    //滑动回调不为空
    if (callback != null) {
      // Below the collapsed line the fraction is negative, reaching -1 at parentHeight; above it
      // the fraction runs 0 to 1 toward topOffset. Example: parentHeight 2000, collapsed 1500,
      // topOffset 500. Top 1000 gives 500/1000 = 0.5, and top 1750 gives -250/500 = -0.5.
      if (top > collapsedOffset) {

        callback?.onSlide(
          bottomSheet, (collapsedOffset - top) / (parentHeight - collapsedOffset).toFloat()
        )
      } else {

        callback?.onSlide(
          bottomSheet,
          (collapsedOffset - top) / (collapsedOffset - topOffset).toFloat()
        )
      }
    }
  }

  //根据状态给BottomSheetLayout设置不同的flag
  fun setStateInternal(state: Int) {

    Logger2.logDebug(TAG + "setStateInternal : " + state)

    // Repeated states are ignored, so the callback fires once per change even though nested
    // scrolling calls this on every step.
    if (this.state == state) {
      return
    }
    this.state = state
    // Expanded and half-expanded hide the siblings from accessibility, while hidden and collapsed
    // restore them. Dragging and settling leave them unchanged.
    if (state == STATE_EXPANDED || state == STATE_HALF_EXPANDED) {
      updateImportantForAccessibility(true)
    } else if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
      updateImportantForAccessibility(false)
    }
    val bottomSheet = viewRef?.get() ?: return
    // Passes the touching-scrolling-child flag along so the listener can tell whether the change
    // came from a gesture over the content.
    if (callback != null) {
      callback?.onStateChanged(bottomSheet, state, isTouchingScrollingChild())
    }
  }

  fun getState(): Int {
    return state
  }

  /**
   * 寻找嵌套的滚动的子View
   *
   * @param view bottomSheet
   * */
  @VisibleForTesting
  fun findScrollingChild(view: View?): View? {
    Logger2.logDebug(TAG + "findScrollingChild")
    // Depth-first search that returns the first view with nested scrolling enabled, checking the
    // view itself before its children. A descendant is returned only if it is shown. The argument
    // must be non-null because of the forced unwrap.
    if (ViewCompat.isNestedScrollingEnabled(view!!)) {
      return view
    }
    if (view is ViewGroup) {
      val count = view.childCount
      for (i in 0 until count) {
        val scrollingChild: View? = findScrollingChild(view.getChildAt(i))
        if (scrollingChild?.isShown == true) {
          Logger2.logDebug(TAG + "findScrollingChild  : $scrollingChild")
          return scrollingChild
        }
      }
    }
    return null
  }


  /**
   * Decides whether the parent steals the gesture from the sheet's children. It records pointer
   * and position on DOWN, and otherwise defers to the drag helper plus a manual slop check.
   */
  override fun onInterceptTouchEvent(
    parent: CoordinatorLayout,
    child: V,
    event: MotionEvent
  ): Boolean {

    Logger2.logDebug(TAG + "---------- onInterceptTouchEvent --------")

    // A hidden sheet ignores the whole gesture. ignoreEvents stays set until an UP or CANCEL
    // reaches the next branch.
    if (!child.isShown) {
      ignoreEvents = true
      Logger2.logDebug(TAG + "onInterceptTouchEvent FALSE  !child.isShown()")

      return false
    }
    val action = event.actionMasked
    // Record the velocity
    if (action == MotionEvent.ACTION_DOWN) {
      // Clearing activePointerId here is what lets the DOWN branch below treat the pointer as
      // unclaimed unless it lands on the scrolling child.
      reset()
    }
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain()
    }
    velocityTracker!!.addMovement(event)

    when (action) {

      // End of gesture. If the gesture was being ignored, the flag is cleared and the event is not
      // intercepted.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        Logger2.logDebug(TAG + "ACTION_CANCEL | ACTION_UP : ")
        touchingScrollingChild = false
        Logger2.logDebug(TAG + "touchingScrollingChild set false")
        activePointerId = MotionEvent.INVALID_POINTER_ID
        // 不是拖动事件
        if (ignoreEvents) {
          ignoreEvents = false
          Logger2.logDebug(TAG + "onInterceptTouchEvent FALSE  3")

          return false
        }
      }


      MotionEvent.ACTION_DOWN -> {
        Logger2.logDebug(TAG + "ACTION_DOWN : ")
        val initialX = event.x.toInt()
        initialTouchY = event.y.toInt()
        val scroll: View? = nestedScrollingChildRef?.get()
        if (scroll != null) {
          Logger2.logDebug(TAG + "sroll child : " + child.javaClass.simpleName)
          Logger2.logDebug(TAG + "scroll instanceof NestedScrollingChild : " + (scroll is NestedScrollingChild))
        }
        // A DOWN on a nested-scrolling-capable child claims the pointer. tryCaptureView then
        // refuses the sheet, so the content scrolls and moves the sheet through onNestedPreScroll.
        if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialTouchY)) {
          if (scroll is NestedScrollingChild) {
            activePointerId = event.getPointerId(event.actionIndex)
            Logger2.logDebug(TAG + "touchingScrollingChild set true")
            touchingScrollingChild = true
          }
        }
        // The gesture is ignored only when it neither hit the scrolling child nor landed inside
        // the sheet.
        ignoreEvents =
          activePointerId == MotionEvent.INVALID_POINTER_ID && !parent.isPointInChildBounds(
            child,
            initialX,
            initialTouchY
          )
      }


    }

    if (!ignoreEvents && viewDragHelper?.shouldInterceptTouchEvent(event) == true) {
      Logger2.logDebug(TAG + "onInterceptTouchEvent true  !this.ignoreEvents && this.viewDragHelper != null && this.viewDragHelper.shouldInterceptTouchEvent(event)")
      return true
    }
    // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
    // it is not the top most view of its parent. This is not necessary when the touch event is
    // happening over the scrolling content as nested scrolling logic handles that case.
    val scroll = nestedScrollingChildRef?.get()

    // Fallback for when the helper did not capture. On MOVE, it intercepts a gesture that is
    // outside the scrolling child, not already dragging and past touch slop from initialTouchY;
    // touches over the content are left to nested scrolling.
    val result = (action == MotionEvent.ACTION_MOVE
        && scroll != null && !ignoreEvents && state != STATE_DRAGGING
        && !parent.isPointInChildBounds(
      scroll, event.x.toInt(), event.y
        .toInt()
    )
        && viewDragHelper != null
        && Math.abs(
      initialTouchY - event.y
    ) > viewDragHelper!!.touchSlop)

    Logger2.logDebug(TAG + "onInterceptTouchEvent result  " + result)

    return result
  }

  /**
   * A non-SavedState parcel is ignored entirely, including the super call. DRAGGING and SETTLING
   * come back as COLLAPSED because no gesture or animation survives recreation.
   */
  override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
    val ss = state as? SavedState ?: return
    super.onRestoreInstanceState(parent, child, ss.superState!!)
    // Intermediate states are restored as collapsed state
    if (ss.getSavedBottomSheetState() == STATE_DRAGGING
      || ss.getSavedBottomSheetState() == STATE_SETTLING
    ) {
      this.state = STATE_COLLAPSED
    } else {
      this.state = ss.getSavedBottomSheetState()
    }
  }

  /**
   * Returns null when the base class saves nothing; otherwise it wraps that state together with
   * the current sheet state.
   */
  override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
    val superState = super.onSaveInstanceState(parent, child) ?: return null
    return SavedState(superState, getState())
  }

  /**
   * Accepts only vertical nested scrolls and clears the per-gesture bookkeeping.
   */
  override fun onStartNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    directTargetChild: View,
    target: View,
    axes: Int,
    type: Int
  ): Boolean {
    Logger2.logDebug(TAG + "onStartNestedScroll ")
    lastNestedScrollDy = 0
    nestedScrolled = false
    return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
  }

  /**
   * Moves the sheet before the content scrolls. Scrolling up raises the sheet until topOffset;
   * scrolling down while the content is at its top lowers it.
   */
  override fun onNestedPreScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int
  ) {
    Logger2.logDebug(TAG + "onNestedPreScroll ")
    // Only touch-driven nested scrolling moves the sheet
    if (type == ViewCompat.TYPE_NON_TOUCH || !draggable) {
      return
    }
    // Only the scrolling child found in the last layout can move the sheet.
    val scrollRef = nestedScrollingChildRef ?: return
    if (target !== scrollRef.get()) {
      return
    }
    val currentTop = child.top
    val newTop = currentTop - dy
    // Example: top 800, topOffset 500, dy 400 gives newTop 400, which overshoots. Only 300 is
    // consumed, the sheet stops at 500 and becomes EXPANDED, and the remaining 100 goes to the
    // content.
    if (dy > 0) {
      if (newTop < topOffset) {
        consumed[1] = currentTop - topOffset
        ViewCompat.offsetTopAndBottom(child, -consumed[1])
        setStateInternal(STATE_EXPANDED)
      } else {
        consumed[1] = dy
        ViewCompat.offsetTopAndBottom(child, -dy)
        Logger2.logDebug(TAG + "offsetTopAndBottom 1 : SET STATE 1")
        setStateInternal(STATE_DRAGGING)
      }
    } else if (dy < 0 && !target.canScrollVertically(-1)) {
      // A sheet that cannot be hidden stops at collapsedOffset. A hideable sheet absorbs the whole
      // dy with no lower bound here.
      if (newTop > collapsedOffset && !hideable) {
        consumed[1] = currentTop - collapsedOffset
        ViewCompat.offsetTopAndBottom(child, -consumed[1])
        setStateInternal(STATE_COLLAPSED)
      } else {
        consumed[1] = dy
        ViewCompat.offsetTopAndBottom(child, -dy)
        Logger2.logDebug(TAG + "offsetTopAndBottom 2: SET STATE 1")
        setStateInternal(STATE_DRAGGING)
      }
    }
    // Reported after every step, even when neither branch moved the sheet.
    dispatchOnSlide(child.top)
    lastNestedScrollDy = dy
    nestedScrolled = true
  }

  override fun onNestedPreFling(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    velocityX: Float,
    velocityY: Float
  ): Boolean {
    Logger2.logDebug(TAG + "onNestedPreFling")
    // Swallows flings from the tracked content unless the sheet is expanded; only then does the
    // base class decide, so the content can fling once the sheet is fully up.
    return target === nestedScrollingChildRef?.get() && (state != STATE_EXPANDED || super.onNestedPreFling(
      coordinatorLayout,
      child,
      target,
      velocityX,
      velocityY
    ))
  }


  /**
   * Forgets the claimed pointer and releases the velocity tracker. The next recorded event obtains
   * a fresh tracker.
   */
  private fun reset() {
    activePointerId = MotionEvent.INVALID_POINTER_ID
    velocityTracker?.recycle()
    velocityTracker = null
  }


  /**
   * Runs once per animation frame while ViewDragHelper is still settling, then commits the final
   * state.
   */
  inner class SettleRunnable(private val view: View, private val settleState: Int) : Runnable {
    override fun run() {
      val viewDragHelper1 = getViewDragHelper()
      // continueSettling returns true while motion remains, so the runnable re-posts itself until
      // the view arrives.
      if (viewDragHelper1 != null && viewDragHelper1.continueSettling(true)) {
        ViewCompat.postOnAnimation(view, this)
        Logger2.logDebug(TAG + "run ：" + " postOnAnimation")

      } else {
        Logger2.logDebug(TAG + "SettleRunnable ： " + settleState)
        setStateInternal(settleState)
        // onDismissed fires only when the settle ends in the hidden state.
        if (settleState == STATE_HIDDEN) {
          callback?.onDismissed()
        }

      }
    }
  }



  override fun setCallback(callback: BottomSheetCallback?) {
    this.callback = callback
  }

  /**
   * Records the sheet, its geometry and its scrolling child. The child's position comes from the
   * parent's own layout pass.
   */
  override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
    Logger2.logDebug(TAG + "onLayoutChild  current state : " + state)
    // During a drag, layout is skipped so that the finger's offset is not undone.
    if (state == STATE_DRAGGING) {
      return true
    }
    // Copies fitsSystemWindows from the parent to the sheet before the parent lays it out, so the
    // sheet receives the insets too.
    if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
      child.fitsSystemWindows = true
    }
    // First let the parent lay it out
    parent.onLayoutChild(child, layoutDirection)
    parentHeight = parent.height
    if (peekHeightAuto) {
      if (peekHeightMin == 0) {
        peekHeightMin = parent.resources.getDimensionPixelSize(
          R.dimen.design_bottom_sheet_peek_height_min
        )
      }
      // Example: a 1080x1920 parent gives 1920 - 1080*9/16 = 1920 - 607 = 1313, then takes the
      // larger of that and peekHeightMin.
      peekHeightValue =
        Math.max(peekHeightMin, parentHeight - parent.width * 9 / 16)
    } else {
      peekHeightValue = peekHeight
    }
    // Sheet top when fully shown. For a 1200 px sheet in a 1920 px parent it is 720, and it is 0
    // if the sheet is taller than the parent.
    expandedOffset =
      Math.max(0, parentHeight - child.height)
    halfExpandedOffset = parentHeight / 2
    updateCollapsedOffset()

    // The helper is created once and reused across layouts.
    if (viewDragHelper == null) {
      viewDragHelper = ViewDragHelper.create(parent, dragCallback)
    }
    viewRef = WeakReference(child)
    // Refreshed on each layout. It may wrap null when no descendant supports nested scrolling, and
    // the touch and nested-scroll paths treat that as having no content.
    nestedScrollingChildRef = WeakReference(findScrollingChild(child))
    return true

  }

  /**
   * Ends a nested scroll by settling to EXPANDED or HIDDEN. Collapsed is never a target here.
   */
  override fun onStopNestedScroll(
    coordinatorLayout: CoordinatorLayout,
    child: V,
    target: View,
    type: Int
  ) {

    Logger2.logDebug(TAG + "onStopNestedScroll ")
    // A sheet already at the expanded top just commits EXPANDED, whichever view scrolled.
    if (child.top == topOffset) {
      setStateInternal(STATE_EXPANDED)
      return
    }
    // Settles only after a nested scroll from the tracked child that actually moved the sheet.
    if (nestedScrollingChildRef == null || target !== nestedScrollingChildRef!!.get() || !nestedScrolled) {
      return
    }
    // 弹性滑动需要计算速度辽
    val currentTop = child.top

    val tracker = velocityTracker
    if (tracker != null) {
      // Velocity in pixels per second. It uses whatever the touch paths recorded, and if no
      // tracker exists the release counts as slow.
      tracker.computeCurrentVelocity(1000)
      Logger2.logDebug(TAG + "  onViewReleased : speed : " + tracker.yVelocity)
    }

    val isFlingDown = tracker != null && tracker.yVelocity > flingVelocityThreshold

    val targetState: Int

    val targetTop: Int

    // Example with collapsedOffset 1620: a release at top 1700, or at 1000 with a downward speed
    // above the threshold, hides the sheet. A slow release at 1000 expands it.
    if (currentTop > collapsedOffset || isFlingDown) {
      targetTop = parentHeight
      targetState = STATE_HIDDEN
    } else {
      targetTop = expandedOffset
      targetState = STATE_EXPANDED
    }


    // smoothSlideViewTo returns false when no movement is needed. In that case the target state is
    // committed without SETTLING.
    if (viewDragHelper?.smoothSlideViewTo(child, child.left, targetTop) == true) {
      setStateInternal(
        STATE_SETTLING
      )
      ViewCompat.postOnAnimation(child, SettleRunnable(child, targetState))
    } else {
      setStateInternal(targetState)
    }
    nestedScrolled = false

  }

  /**
   * Feeds the gesture to the drag helper and forces capture of the sheet once the finger passes
   * touch slop.
   */
  override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    Logger2.logDebug(TAG + "---------- onTouchEvent --------")

    if (!child.isShown) {
      Logger2.logDebug(TAG + "onTouchEvent FALSE  !child.isShown()")
      return false
    }
    val action = event.actionMasked
    // While a drag is already running, a new DOWN is consumed without being fed to the helper.
    if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
      Logger2.logDebug(TAG + "onTouchEvent TRUE : this.state == 1 && action == 0  ")
      return true
    }
    // The helper sees the event before reset runs on DOWN, and reset only touches the pointer id
    // and the velocity tracker.
    viewDragHelper?.processTouchEvent(event)

    when (action) {
      MotionEvent.ACTION_DOWN -> {
        reset()
      }
    }


    // Record the velocity
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain()
    }
    velocityTracker!!.addMovement(event)
    // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
    // to capture the bottom sheet in case it is not captured and the touch slop is passed.
    if (action == MotionEvent.ACTION_MOVE && !ignoreEvents && draggable) {
      if (viewDragHelper != null) {
        val dy = Math.abs(initialTouchY - event.y)
        if (dy > viewDragHelper!!.touchSlop) {
          viewDragHelper?.captureChildView(child, event.getPointerId(event.actionIndex))
        }
      }
    }
    Logger2.logDebug(TAG + "onTouchEvent !this.ignoreEvent " + !ignoreEvents)
    return !ignoreEvents
  }


  /**
   * 自定义拖动回调类
   * */
  inner class DragCallback : ViewDragHelper.Callback() {
    /**
     * Refuses capture when dragging is disabled, when a drag is already in progress, when the
     * gesture is on the scrolling child, or when the sheet is expanded and the content can still
     * scroll up.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      Logger2.logDebug(TAG + "---------- tryCaptureView --------")

      if (!draggable) {
        return false
      }
      if (state == STATE_DRAGGING) {
        Logger2.logDebug(TAG + " tryCaptureView ：1 false")

        return false
      }
      if (touchingScrollingChild) {
        Logger2.logDebug(TAG + " tryCaptureView ：2 false")

        return false
      }
      if (state == STATE_EXPANDED && activePointerId == pointerId) {
        val scroll = nestedScrollingChildRef
        if (scroll != null && (scroll.get()?.canScrollVertically(-1) == true)) {
          // Let the content scroll up
          Logger2.logDebug(TAG + " tryCaptureView ：" + " 3 false")

          return false
        }
      }
      val ref = viewRef

      // Only the sheet recorded at layout can be captured.
      val result = ref != null && ref.get() === child

      Logger2.logDebug("$TAG tryCaptureView result ： $result")
      return result
    }

    override fun onViewDragStateChanged(state: Int) {
      // Only the dragging value is forwarded. Idle and settling are handled by onViewReleased and
      // SettleRunnable.
      if (state == STATE_DRAGGING) {
        Logger2.logDebug("${TAG}onViewDragStateChanged : SET STATE 1")
        setStateInternal(
          STATE_DRAGGING
        )
      }
    }

    override fun onViewPositionChanged(
      changedView: View,
      left: Int,
      top: Int,
      dx: Int,
      dy: Int
    ) {
      dispatchOnSlide(top)
    }

    /**
     * Chooses between expanded and hidden when the finger lifts, using position and the recorded
     * velocity.
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      val currentTop = releasedChild.top
      val targetState: Int
      val targetTop: Int
      val tracker = velocityTracker
      if (tracker != null) {
        tracker.computeCurrentVelocity(1000)
        Logger2.logDebug(TAG + "  onViewReleased : speed : " + tracker.yVelocity)
      }

      val isFlingDown = tracker != null && tracker.yVelocity > flingVelocityThreshold
      // Example with collapsedOffset 1620: a release at 1620 with slow motion expands the sheet,
      // while 1621, or a fast downward release, hides it.
      if (currentTop <= getCollapsedOffset() && !isFlingDown) {
        targetState = STATE_EXPANDED
        targetTop = getExpandedOffset()
      } else {
        targetState = STATE_HIDDEN
        targetTop = parentHeight
      }
      Logger2.logDebug(TAG + "onViewReleased : currentTop  " + currentTop + "  CollapsedOffset ： " +
          this@BottomSheetBehavior2.getCollapsedOffset()
          + "  parentHeight : " + parentHeight
      )

      // settleCapturedViewAt starts the animation only if there is distance to cover; otherwise
      // the state is set immediately.
      if (getViewDragHelper()?.settleCapturedViewAt(releasedChild.left, targetTop) == true) {
        this@BottomSheetBehavior2.setStateInternal(
          STATE_SETTLING
        )
        ViewCompat.postOnAnimation(
          releasedChild, SettleRunnable(releasedChild, targetState)
        )
      } else {
        setStateInternal(targetState)
      }


    }

    /**
     * Keeps the sheet between topOffset and either parentHeight (when hideable) or
     * collapsedOffset.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {

      return MathUtils.clamp(
        top, topOffset,
        if (isHideable()) parentHeight else getCollapsedOffset()
      )

    }

    /**
     * Returning the current left locks horizontal movement.
     */
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
      return child.left
    }

    /**
     * Non-zero range lets the helper treat the sheet as vertically draggable. It matches the lower
     * clamp bound.
     */
    override fun getViewVerticalDragRange(child: View): Int {
      return if (isHideable()) {
        parentHeight
      } else {
        getCollapsedOffset()
      }
    }
  }

  /**
   * Maps a requested resting state to a target top and animates there. It throws
   * IllegalArgumentException for other states, and for HIDDEN when the sheet is not hideable.
   */
  fun startSettlingAnimation(child: View, state: Int) {
    val top: Int
    val finalState: Int
    if (state == STATE_COLLAPSED) {
      top = collapsedOffset
      finalState = state
    } else if (state == STATE_HALF_EXPANDED) {
      // Example: halfExpandedOffset 960 with expandedOffset 1000 would place the sheet above its
      // expanded top, so it goes to 1000 as EXPANDED.
      if (fitToContents && halfExpandedOffset <= expandedOffset) {
        // Skip to the expanded state if we would scroll past the max height
        top = expandedOffset
        finalState = STATE_EXPANDED
      } else {
        top = halfExpandedOffset
        finalState = state
      }
    } else if (state == STATE_EXPANDED) {
      top = topOffset
      finalState = state
    } else if (hideable && state == STATE_HIDDEN) {
      top = parentHeight
      finalState = state
    } else {
      throw IllegalArgumentException("Illegal state argument: " + state)
    }
    // During the slide the state is SETTLING; SettleRunnable commits finalState when motion ends.
    if (viewDragHelper?.smoothSlideViewTo(child, child.left, top) == true) {
      setStateInternal(STATE_SETTLING)
      ViewCompat.postOnAnimation(child, SettleRunnable(child, finalState))
    } else {
      setStateInternal(finalState)
    }
  }


  /**
   * Works only when the sheet's parent is a CoordinatorLayout, and every sibling except the sheet
   * is affected.
   */
  private fun updateImportantForAccessibility(expanded: Boolean) {
    val bottomSheet = viewRef ?: return
    val viewParent = bottomSheet.get()?.parent
    if (viewParent !is CoordinatorLayout) {
      return
    }
    val coordinatorLayout = viewParent
    val childCount = coordinatorLayout.childCount
    // Restores each sibling present in the snapshot. Siblings added after expansion are left
    // untouched, and the snapshot is then dropped.
    if (!expanded) {
      if (importantForAccessibilityMap != null) {
        for (i in 0 until childCount) {
          val child = coordinatorLayout.getChildAt(i)
          if (child == bottomSheet.get()) {
            continue
          }
          val map = importantForAccessibilityMap ?: return
          if (map.containsKey(child)) {
            ViewCompat.setImportantForAccessibility(
              child,
              map.getValue(child)
            )
          }
        }
      }
      importantForAccessibilityMap = null
    } else {
      // A snapshot that already exists means the siblings are already hidden. Taking it again
      // would record the hidden value as original.
      if (importantForAccessibilityMap != null) {
        return
      }
      // Hide   sibling views from screen readers when expanded. If you have views on
      // the screen that are visible to screen readers when the expanded Bottom Sheet
      // is displayed these views will be focused and read by screen readers
      importantForAccessibilityMap = HashMap(childCount)
      for (i in 0 until childCount) {
        val child = coordinatorLayout.getChildAt(i)
        if (child == bottomSheet.get()) {
          continue
        }
        // Records the original importance before overriding it, so that collapsing can restore it.
        importantForAccessibilityMap!![child] = child.importantForAccessibility
        ViewCompat.setImportantForAccessibility(
          child,
          ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        )
      }
    }
  }


  /**
   * Parcelable holder that carries the sheet state alongside the base behavior's saved state.
   */
  open class SavedState : AbsSavedState {
    private val state: Int

    /**
     * Reads the super state first, then the int, matching the order writeToParcel uses.
     */
    constructor(source: Parcel, loader: ClassLoader? = null) : super(source, loader) {
      state = source.readInt()
    }

    constructor(superState: Parcelable, state: Int) : super(superState) {
      this.state = state
    }

    fun getSavedBottomSheetState(): Int {
      return state
    }

    /**
     * The state int is appended after the super state. Both constructors depend on this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeInt(state)
    }

    /**
     * Named CREATOR so Parcelable can find it. Arrays start with null slots.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
      override fun createFromParcel(parcel: Parcel): SavedState {
        return SavedState(parcel)
      }

      override fun newArray(size: Int): Array<SavedState?> {
        return arrayOfNulls(size)
      }
    }
  }

}
