/*
 * Moves a CoordinatorLayout child as a sheet that slides in from the right edge, shifting its left
 * coordinate between an expanded offset, a collapsed offset and the parent width when hidden.
 * onLayoutChild measures the parent, derives those offsets and places the child for the current
 * state; it must run before setState can animate, since it supplies the view reference and the
 * ViewDragHelper. Touches pass through onInterceptTouchEvent and onTouchEvent into the
 * ViewDragHelper, whose DragCallback clamps the drag, reports slide fractions and, on release,
 * picks expanded or hidden. SettleRunnable drives settling frame by frame, and state changes go
 * through setStateInternal, which hides or restores sibling views for accessibility and notifies
 * the callback.
 */
package com.tencent.wemeet.sdk.base.widget.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.annotation.VisibleForTesting
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.R
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.log.Logger2
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.max

open class HorizontalSheetBehavior<V : View> : BottomSheetBehavior<V>() {


    companion object {

        /**
         * Computed once, when the class loads, from 600dp; onViewReleased compares it with the x
         * velocity in pixels per second.
         */
        private val flingVelocityThreshold = DensityUtil2.dpToPxByDensity(
            600f
        )

        /**
         * Fails fast with IllegalArgumentException unless the view sits directly in a
         * CoordinatorLayout and its behavior is this class; the final cast is unchecked, so the
         * type parameter is trusted as given.
         */
        @JvmStatic
        fun <V : View> getBehavior(view: V): HorizontalSheetBehavior<V> {
            val params = view.layoutParams
            if (params !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior = params.behavior
            if (behavior !is HorizontalSheetBehavior<*>) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            return behavior as HorizontalSheetBehavior<V>
        }
    }

    private var peekHeight = 0
    private var peekHeightMin: Int = 0
    private var peekHeightAuto = false
    private var halfExpandedOffset: Int = 0
    private var fitToContents = true
    private var hideable = false

    /**
     * Width in pixels left visible at the right edge when collapsed; onLayoutChild fills it and
     * calculateCollapsedOffset subtracts it from the parent width.
     */
    private var peekOffset = 0
    /**
     * Left coordinate of the collapsed sheet; a positive value, whether set by setPeekHeight or
     * computed on a layout, is kept on later layouts.
     */
    private var collapsedOffset: Int = 0

    private var fullyExpandedOffset: Int = 0
    private var state = STATE_COLLAPSED
    private var viewDragHelper: ViewDragHelper? = null
    private var ignoreEvents = false
    private var parentWidth: Int = 0
    private var viewRef: WeakReference<V>? = null

    private var nestedScrollingChildRef: WeakReference<View?>? = null
    private var callback: BottomSheetBehavior.BottomSheetCallback? = null
    private var velocityTracker: VelocityTracker? = null
    private var activePointerId = 0

    private var initialX = 0
    private var touchingScrollingChild = false

    /**
     * While fitToContents is true this equals fullyExpandedOffset, so the expanded sheet sits
     * flush with the parent's right edge.
     */
    @get:JvmName("expandedOffsetOf")
    private val expandedOffset: Int
        get() = if (fitToContents) fullyExpandedOffset else 0

    /**
     * Holds each sibling's importance for accessibility while the sheet is open; null means
     * nothing is saved and nothing is hidden.
     */
    private var importantForAccessibilityMap: MutableMap<View, Int>? = null

    /**
     * Opening saves each sibling's importance and hides it and its descendants from accessibility.
     * Closing restores the saved values and drops the map. The early return on an existing map
     * keeps a second opening call from overwriting the saved values with the hidden ones.
     */
    private fun updateImportantForAccessibility(expandedOrHalfExpanded: Boolean) {
        if (viewRef == null) {
            return
        }
        val viewParent = viewRef!!.get()?.parent ?: return
        if (viewParent !is CoordinatorLayout) {
            return
        }
        val childCount: Int = viewParent.childCount
        if (expandedOrHalfExpanded) {
            if (importantForAccessibilityMap != null) {
                return
            }
            importantForAccessibilityMap = HashMap<View, Int>(childCount)
        }
        for (i in 0 until childCount) {
            val child: View = viewParent.getChildAt(i)
            if (child != viewRef!!.get()) {
                if (!expandedOrHalfExpanded) {
                    if (importantForAccessibilityMap != null && importantForAccessibilityMap!!.containsKey(
                            child
                        )
                    ) {
                        ViewCompat.setImportantForAccessibility(
                            child,
                            importantForAccessibilityMap!![child]!!
                        )
                    }
                } else {
                    importantForAccessibilityMap!![child] = child.importantForAccessibility
                    ViewCompat.setImportantForAccessibility(
                        child,
                        ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    )
                }
            }
        }
        if (!expandedOrHalfExpanded) {
            importantForAccessibilityMap = null
        }
    }

    private val dragCallback: ViewDragHelper.Callback = DragCallback()

    /**
     * Called on every ACTION_DOWN so that each gesture starts with no pointer and a fresh
     * VelocityTracker.
     */
    private fun reset() {
        activePointerId = ViewDragHelper.INVALID_POINTER
        if (velocityTracker != null) {
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /** Gets the left offset of the sheet when it is fully expanded.  */
    fun getFullyExpandedOffset(): Int {
        return fullyExpandedOffset
    }

    /** Gets the left offset of the sheet when it is half-expanded  */
    fun getHalfExpandedOffset(): Int {
        return halfExpandedOffset
    }

    /** Gets the left offset of the sheet when it is collapsed.  */
    fun getCollapsedOffset(): Int {
        return collapsedOffset
    }

    /**
     * The argument becomes the collapsed left offset directly, not a peek width; because it is
     * positive, calculateCollapsedOffset leaves it alone on later layouts.
     */
    override fun setPeekHeight(peekHeight: Int) {
        collapsedOffset = peekHeight
    }


    /** Returns whether the bottom sheet can be hidden when it's expanded.  */
    fun isHideable(): Boolean {
        return hideable
    }

    /**
     * The draggable flag is stored as hideable, which widens the drag clamp to the parent width
     * and allows STATE_HIDDEN.
     */
    override fun setDraggable(draggableParam: Boolean) {
        hideable = draggableParam
    }

    /**
     * Before the first layout there is no view to move, so only a valid target state is recorded
     * and onLayoutChild places the child for it. If a layout is pending, the animation is posted
     * so it uses the offsets from that layout.
     */
    override fun setState(state: Int) {
        if (state == this.state) {
            return
        }
        if (viewRef == null) {
            // The view is not laid out yet; modify mState and let onLayoutChild handle it later
            if (state == STATE_COLLAPSED || state == STATE_EXPANDED || state == STATE_HALF_EXPANDED ||
                hideable && state == STATE_HIDDEN
            ) {
                this.state = state
            }
            return
        }
        val child: View = viewRef!!.get() ?: return
        val parent: ViewParent? = child.parent
        if (parent != null && parent.isLayoutRequested && ViewCompat.isAttachedToWindow(child)) {
            child.post { startSettlingAnimation(child, state) }
        } else {
            startSettlingAnimation(child, state)
        }
    }

    fun getState(): Int {
        return state
    }

    fun getViewDragHelper(): ViewDragHelper? {
        return viewDragHelper
    }

    fun getParentWidth(): Int {
        return parentWidth
    }

    fun getViewRef(): WeakReference<V>? {
        return viewRef
    }

    fun getNestedScrollingChildRef(): WeakReference<View?>? {
        return nestedScrollingChildRef
    }

    fun getActivePointerId(): Int {
        return activePointerId
    }

    fun isTouchingScrollingChild(): Boolean {
        return touchingScrollingChild
    }

    /**
     * The only place state changes once a view exists, apart from restoring saved state. Expanded
     * and half-expanded hide siblings from accessibility; hidden and collapsed restore them.
     * SETTLING and DRAGGING leave accessibility as it is.
     */
    fun setStateInternal(state: Int) {
        if (this.state == state) {
            return
        }
        this.state = state
        if (state == STATE_HALF_EXPANDED || state == STATE_EXPANDED) {
            updateImportantForAccessibility(true)
        } else if (state == STATE_HIDDEN || state == STATE_COLLAPSED) {
            updateImportantForAccessibility(false)
        }


        if (callback != null) {
            viewRef?.get()?.let { child ->
                callback?.onStateChanged(
                    child,
                    state,
                    isTouchingScrollingChild()
                )
            }
        }
    }

    /**
     * Reports progress as a fraction of the collapsed-to-expanded distance. With collapsedOffset
     * 1080, expandedOffset 280 and left 680 this gives (1080 - 680) / 800 = 0.5. Right of the
     * collapsed point it turns negative: collapsedOffset 600, parentWidth 1080 and left 840 give
     * -240 / 480 = -0.5.
     */
    fun dispatchOnSlide(top: Int) {
        Logger2.logDebug("HorizontalSheetBehaviordispatchOnSlide  :  top $top")
        viewRef?.get()?.let { child ->
            callback?.let { callback ->
                if (top > collapsedOffset) {
                    callback.onSlide(
                        child,
                        ((collapsedOffset - top).toFloat()) / ((parentWidth - collapsedOffset).toFloat())
                    )
                } else {
                    callback.onSlide(
                        child,
                        ((collapsedOffset - top).toFloat()) / ((collapsedOffset - expandedOffset).toFloat())
                    )
                }
            }

        }
    }

    /**
     * Maps the state to a left coordinate and asks ViewDragHelper to slide there, keeping the
     * current top. If the slide needs frames, the state becomes SETTLING and SettleRunnable
     * applies targetState at the end. Otherwise the state is set at once.
     */
    fun startSettlingAnimation(child: View, state: Int) {
        Logger2.logDebug("HorizontalSheetBehaviorstartSettlingAnimation  :  child ${child.javaClass.simpleName}  state :  ${state}")
        var targetState = state
        val top: Int = when (state) {
            STATE_COLLAPSED -> collapsedOffset
            STATE_HALF_EXPANDED -> {
                // Example: parent 1080 and child 500 give fullyExpandedOffset 580 and
                // halfExpandedOffset 540. 540 is not right of 580, so the sheet settles fully
                // expanded and reports STATE_EXPANDED.
                val tmpTop = halfExpandedOffset
                if (fitToContents && tmpTop <= fullyExpandedOffset) {
                    // Half-expanded would not be below the fully expanded position, so expand fully
                    targetState = STATE_EXPANDED
                    fullyExpandedOffset
                } else {
                    tmpTop
                }
            }
            STATE_EXPANDED -> expandedOffset
            else -> {
                // Any state other than these, or HIDDEN while hideable is false, throws
                // IllegalArgumentException.
                require(hideable && state == STATE_HIDDEN) { "Illegal state argument: $state" }
                parentWidth
            }
        }
        if (viewDragHelper != null && viewDragHelper!!.smoothSlideViewTo(child, child.left, top)) {
            setStateInternal(STATE_SETTLING)
            ViewCompat.postOnAnimation(child, SettleRunnable(child, targetState))
        } else {
            setStateInternal(targetState)
        }
    }

    /**
     * Depth-first search that returns the first view with nested scrolling enabled. The passed
     * view is returned without a scroll check, but a descendant only counts if it is shown and can
     * scroll horizontally in some direction. A null argument throws at the `!!`.
     */
    @VisibleForTesting
    fun findScrollingChild(view: View?): View? {
        if (ViewCompat.isNestedScrollingEnabled(view!!)) {
            return view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val scrollingChild = findScrollingChild(view.getChildAt(i))
                if (scrollingChild != null && scrollingChild.isShown &&
                    (scrollingChild.canScrollHorizontally(1) || scrollingChild.canScrollHorizontally(-1))
                ) {
                    return scrollingChild
                }
            }
        }
        return null
    }

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {
        Logger2.logDebug("HorizontalSheetBehavioronLayoutChild  child : ${child.javaClass.simpleName}  layoutDirection : ${layoutDirection}")
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.fitsSystemWindows = true
        }
        // Captures the left coordinate before the parent layout resets it, so a drag or settle in
        // progress can keep its position.
        val savedTop = child.left
        // First let the parent lay it out
        parent.onLayoutChild(child, layoutDirection)
        // Record the parent width
        parentWidth = parent.width
        Logger2.logDebug("HorizontalSheetBehaviorPARENT WIDTH : ${parent.width}")
        // Calculate peekHeight
        if (peekHeightAuto) {
            if (peekHeightMin == 0) {
                peekHeightMin = parent.resources.getDimensionPixelSize(
                    R.dimen.design_bottom_sheet_peek_height_min
                )
            }
            // Auto peek keeps about 7/16 of the width visible, but never less than the minimum:
            // 1080 - 1080 * 9 / 16 = 1080 - 607 = 473.
            peekOffset = max(peekHeightMin, parentWidth - parent.width * 9 / 16)
        } else {
            peekOffset = peekHeight
        }
        // Calculate fullyExpandedOffset and collapsedOffset values only once per layout, to ensure
        // they are the same during transition animations.

        fullyExpandedOffset = max(0, parentWidth - child.width)
        // Example: parent 1080 and child 800 give fullyExpandedOffset 280 and halfExpandedOffset
        // 540.
        halfExpandedOffset = parentWidth / 2
        calculateCollapsedOffset()

        // Offset the bottom sheet
        if (state == STATE_EXPANDED) {
            // offsetLeftAndRight adds to the position the parent just assigned, so each branch
            // moves the child from where parent.onLayoutChild left it to its state's offset.
            ViewCompat.offsetLeftAndRight(child, expandedOffset)
        } else if (state == STATE_HALF_EXPANDED) {
            ViewCompat.offsetLeftAndRight(child, halfExpandedOffset)
        } else if (hideable && state == STATE_HIDDEN) {
            ViewCompat.offsetLeftAndRight(child, parentWidth)
        } else if (state == STATE_COLLAPSED) {
            ViewCompat.offsetLeftAndRight(child, collapsedOffset)
        } else if (state == STATE_DRAGGING || state == STATE_SETTLING) {
            // Puts a moving sheet back at its pre-layout left, so a layout during a gesture does
            // not make it jump.
            ViewCompat.offsetLeftAndRight(child, savedTop - child.left)
        }
        // The helper is created once and reused. The view and scrolling-child references are
        // refreshed on every layout, so they track the latest child.
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback)
        }
        viewRef = WeakReference(child)
        nestedScrollingChildRef = WeakReference(findScrollingChild(child))
        return true
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        // Hidden sheets ignore the whole gesture; the flag is cleared again on UP or CANCEL.
        if (!child.isShown) {
            ignoreEvents = true
            Logger2.logDebug("HorizontalSheetBehavioronInterceptTouchEvent  FALSE")
            return false
        }
        val action: Int = event.actionMasked
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        when (action) {
            // Ends the gesture; when events were being ignored, it returns false without handing
            // the final event to ViewDragHelper.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchingScrollingChild = false
                activePointerId = MotionEvent.INVALID_POINTER_ID
                // Reset the ignore flag
                if (ignoreEvents) {
                    ignoreEvents = false
                    return false
                }
            }
            MotionEvent.ACTION_DOWN -> {
                // A down on the scrolling child records its pointer, so tryCaptureView can leave
                // that touch to nested scrolling. A down outside both the scrolling child and the
                // sheet marks the gesture as ignored.
                val initialY = event.y.toInt()
                initialX = event.x.toInt()
                val scroll: View? = nestedScrollingChildRef?.get()
                if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                    activePointerId = event.getPointerId(event.actionIndex)
                    touchingScrollingChild = true
                }
                ignoreEvents =
                    activePointerId == MotionEvent.INVALID_POINTER_ID && !parent.isPointInChildBounds(
                        child,
                        initialX,
                        initialY
                    )
            }
            else -> {
            }
        }
        if (!ignoreEvents && viewDragHelper != null && viewDragHelper!!.shouldInterceptTouchEvent(
                event
            )
        ) {
            Logger2.logDebug("HorizontalSheetBehavioronInterceptTouchEvent  TRUE")
            return true
        }
        // We have to handle cases that the ViewDragHelper does not capture the bottom sheet because
        // it is not the top most view of its parent. This is not necessary when the touch event is
        // happening over the scrolling content as nested scrolling logic handles that case.
        val scroll: View? = nestedScrollingChildRef?.get()
        // Fallback interception: a horizontal move past touch slop that starts outside the
        // scrolling child is taken even when ViewDragHelper did not choose the sheet as the
        // top-most view.
        var result = (action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents &&
                state != STATE_DRAGGING &&
                !parent.isPointInChildBounds(scroll, event.x.toInt(), event.y.toInt()) &&
                viewDragHelper != null &&
                viewDragHelper!!.touchSlop < abs(initialX - event.x))
        Logger2.logDebug("HorizontalSheetBehavioronInterceptTouchEvent  result : $result")
        return result
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        if (!child.isShown) {
            Logger2.logDebug("HorizontalSheetBehavioronTouchEvent  :  false ")
            return false
        }
        val action: Int = event.actionMasked
        // A new finger landing during a drag is consumed without reaching ViewDragHelper, so it
        // cannot restart the drag.
        if (state == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) {
            Logger2.logDebug("HorizontalSheetBehavioronTouchEvent  :  true ")
            return true
        }
        if (viewDragHelper != null) {
            // The helper sees the event before reset() on ACTION_DOWN, so it gets the down before
            // the tracker is cleared.
            viewDragHelper!!.processTouchEvent(event)
        }
        if (action == MotionEvent.ACTION_DOWN) {
            reset()
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker!!.addMovement(event)
        // The ViewDragHelper tries to capture only the top-most View. We have to explicitly tell it
        // to capture the bottom sheet in case it is not captured and the touch slop is passed.
        if (action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (
                viewDragHelper != null &&
                viewDragHelper!!.touchSlop < abs(initialX - event.x)
            ) {
                // Forces capture of the sheet once the horizontal move from the initial down
                // passes touch slop, even if ViewDragHelper picked no view itself.
                viewDragHelper!!.captureChildView(child, event.getPointerId(event.actionIndex))
            }
        }
        val result = !ignoreEvents
        Logger2.logDebug("HorizontalSheetBehavioronTouchEvent  :  result $result")
        return result
    }

    override fun setCallback(callback: BottomSheetBehavior.BottomSheetCallback?) {
        this.callback = callback
    }

    /**
     * Other Parcelable types are ignored. DRAGGING and SETTLING cannot be resumed without a
     * gesture, so they come back as collapsed; onLayoutChild then places the child for the
     * restored state.
     */
    override fun onRestoreInstanceState(parent: CoordinatorLayout, child: V, state: Parcelable) {
        if (state !is SavedState) {
            return
        }
        val ss: SavedState = state
        super.onRestoreInstanceState(parent, child, ss.superState!!)
        // Intermediate states are restored as collapsed state
        if (ss.getState() == STATE_DRAGGING || ss.getState() == STATE_SETTLING) {
            this.state = STATE_COLLAPSED
        } else {
            this.state = ss.getState()
        }
    }

    override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable? {
        val superState = super.onSaveInstanceState(parent, child) ?: return null
        return SavedState(superState, getState())
    }

    /**
     * Stores the sheet state after the parent's saved data; reading and writing must keep the same
     * order.
     */
    open class SavedState : AbsSavedState {
        private val state: Int

        constructor(parcel: Parcel) : this(parcel, null)

        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            state = source.readInt()
        }

        constructor(superState: Parcelable, state: Int) : super(superState) {
            this.state = state
        }

        fun getState(): Int {
            return state
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(state)
        }

        /**
         * The companion is named CREATOR so that Parcelable finds its static CREATOR field.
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


    /**
     * Runs only while collapsedOffset is not positive. With fitToContents it never lets collapsed
     * lie left of fully expanded: parent 1080, peek 0 and child 800 give max(1080, 280) = 1080.
     */
    private fun calculateCollapsedOffset() {
        if (collapsedOffset <= 0) {
            collapsedOffset = if (fitToContents) {
                max(parentWidth - peekOffset, fullyExpandedOffset)
            } else {
                parentWidth - peekOffset
            }
        }
    }

    inner class DragCallback : ViewDragHelper.Callback() {
        /**
         * Refuses capture while already dragging or while the gesture began on the scrolling
         * child. When expanded, it also refuses the tracked pointer if the scrolling child can
         * still scroll toward its start. Otherwise it captures only the sheet view.
         */
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            Logger2.logDebug("HorizontalSheetBehaviortryCaptureView : STATE : ${getState()}")
            if (getState() == STATE_DRAGGING) {
                Logger2.logDebug("HorizontalSheetBehaviortryCaptureView : return false : HorizontalBottomSheetBehavior.this.state == 1")
                return false
            }
            // Touches on the scrolling child are not captured here.
            if (isTouchingScrollingChild()) {
                Logger2.logDebug("HorizontalSheetBehaviortryCaptureView : return false : HorizontalBottomSheetBehavior.this.touchingScrollingChild")
                return false
            }
            if (getState() == STATE_EXPANDED && getActivePointerId() == pointerId) {
                val scroll: View? = getNestedScrollingChildRef()?.get()
                if (scroll != null && scroll.canScrollHorizontally(-1)) {
                    Logger2.logDebug("HorizontalSheetBehaviortryCaptureView : return false :  scroll != null && scroll.canScrollHorizontally(-1)")
                    return false
                }
            }
            // 简单返回 viewRef 仅仅代表主拖动对象
            val result: Boolean =
                viewRef != null && viewRef?.get() === child
            Logger2.logDebug("HorizontalSheetBehaviortryCaptureView : result : $result")
            return result
        }

        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            Logger2.logDebug("HorizontalSheetBehavioronViewPositionChanged : changedView : ${changedView.javaClass.simpleName} left : $left top : $top dx : $dx dy : $dy")
            dispatchOnSlide(left)
        }

        override fun onViewDragStateChanged(state: Int) {
            Logger2.logDebug("HorizontalSheetBehavioronViewDragStateChanged : state : $state")
            // The helper's dragging state is compared with the sheet constant of the same value,
            // so dragging the view moves the sheet into STATE_DRAGGING.
            if (state == STATE_DRAGGING) {
                setStateInternal(STATE_DRAGGING)
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            Logger2.logDebug("HorizontalSheetBehavioronViewReleased : releasedChild : ${releasedChild.javaClass.simpleName}  xvel : $xvel yvel : $yvel")
            val currentLeft: Int = releasedChild.left
            var targetState: Int
            val speed: Boolean
            // Uses this behavior's own VelocityTracker rather than xvel. Only a fling to the right
            // faster than the threshold counts, since leftward velocity is negative.
            if (velocityTracker != null) {
                velocityTracker!!.computeCurrentVelocity(1000)
                Logger2.logDebug("HorizontalSheetBehavior  onViewReleased : speed : ${velocityTracker!!.xVelocity}")

                speed = velocityTracker!!.xVelocity > flingVelocityThreshold
            } else {
                speed = false
            }
            // Released at or left of the collapsed offset without a fast rightward fling, the
            // sheet expands; otherwise it hides at the parent width. With collapsedOffset 1080 and
            // no fling, any release inside the parent expands.
            if (currentLeft <= getCollapsedOffset() && !speed) {
                targetState = STATE_EXPANDED

            } else {

                targetState = STATE_HIDDEN
            }

            val left = if (currentLeft <= getCollapsedOffset() && !speed) {
                getFullyExpandedOffset()
            } else {
                getParentWidth()
            }

            // settleCapturedViewAt returns true while frames are needed; SettleRunnable then keeps
            // settling and applies targetState when the motion ends.
            if (getViewDragHelper() != null && getViewDragHelper()!!.settleCapturedViewAt(
                    left,
                    releasedChild.top
                )
            ) {
                setStateInternal(STATE_SETTLING)
                ViewCompat.postOnAnimation(
                    releasedChild,
                    SettleRunnable(releasedChild, targetState)
                )
            } else {
                setStateInternal(targetState)
            }
            Logger2.logDebug("HorizontalSheetBehaviortargetState : $targetState  halfExpandedOffset : ${getHalfExpandedOffset()}   collapsedOffset : ${getCollapsedOffset()}  left : $currentLeft")
        }

        override fun clampViewPositionHorizontal(
            child: View,
            left: Int,
            dx: Int
        ): Int {
            Logger2.logDebug("HorizontalSheetBehaviorclampViewPositionHorizontal child : ${child.javaClass.simpleName}   left  : $left  dx : $dx")

            // Limits the left edge to between the expanded offset and the parent width when
            // hideable, or the collapsed offset when not. With offsets 280 and 1080, a drag to 100
            // becomes 280.
            val leftStartDrag = expandedOffset
            val leftReachMaxDrag =
                if (isHideable()) getParentWidth() else getCollapsedOffset()

            return MathUtils.clamp(left, leftStartDrag, leftReachMaxDrag)
        }


        /**
         * A positive range lets ViewDragHelper treat the sheet as horizontally draggable when
         * checking touch slop; it matches the right bound of the clamp.
         */
        override fun getViewHorizontalDragRange(child: View): Int {
            Logger2.logDebug("HorizontalSheetBehaviorgetViewHorizontalDragRange  parentWidth : ${getParentWidth()}  collapsedOffset : ${getCollapsedOffset()}")

            return if (isHideable()) {
                getParentWidth()
            } else {
                getCollapsedOffset()
            }
        }
    }


    /**
     * Re-posts itself on each animation frame while continueSettling reports motion left, then
     * commits the target state once the slide has finished.
     */
    inner class SettleRunnable(private val view: View, private val targetState: Int) :
        Runnable {
        override fun run() {
            if (getViewDragHelper() != null && getViewDragHelper()!!.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this)
            } else {
                setStateInternal(targetState)
            }
        }
    }
}
