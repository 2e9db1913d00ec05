/*
 * Shows a floating bubble as a separate window added through the activity's WindowManager, placed
 * above an anchor view with its arrow under the anchor's horizontal center, or below the anchor
 * with the arrow flipped when there is no room above. The builder-style setters must run before
 * show(). anchorTo also fetches the WindowManager, and without it the window add is silently
 * skipped. show() builds and measures the layout, installs listeners, adds the window and
 * schedules the auto-dismiss. While the bubble is attached, global-layout and configuration
 * callbacks re-run calculatePosition and push new params through updateViewLayout, and dismiss2
 * tears this down and cancels the pending timer.
 */
package com.tencent.wemeet.sdk.uikit.tips

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

class SimpleBubbleFloatingManager(activity: Activity) {
    /**
     * Vertical adjustment added to the bubble's y; calculatePosition replaces it with
     * -verticalMargin whenever verticalMargin is non-zero.
     */
    private var yOffset: Int = 0
    private var verticalMargin: Int = 0
    /**
     * Horizontal shift added to the centered x; it is also added to y when the bubble flips below
     * the anchor.
     */
    private var offset: Int = 0
    private var bubbleLayout: SimpleBubbleLayout? = null
    private var clickedView: View? = null
    private var contentView: View? = null
    private var dismissListener: DismissListener? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var headerView: View? = null
    private var mCancelable: Boolean = false
    /**
     * Snapshot of the bubble size and anchor position from the previous isLayoutChanged call, used
     * to skip repositioning when nothing moved.
     */
    private var lastWidth: Int = 0
    private var lastHeight: Int = 0
    private var lastX: Int = 0
    private var lastY: Int = 0
    private var autoDismiss = true
    private var position: Position? = Position.TOP
    /**
     * Throws ClassCastException at construction if the activity is not an AppCompatActivity.
     */
    private val activity: AppCompatActivity = activity as AppCompatActivity
    private var statusBarHeight: Int = 0
    private val clickedLocation = IntArray(2)
    private var windowManager: WindowManager? = null
    /**
     * Main-thread handler that runs both the auto-dismiss timer and the delayed update after
     * rotation.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var autoDismissDelay = 5000L
    /**
     * Holds the last seen orientation so layout and configuration callbacks can detect a rotation;
     * -1 only until init overwrites it.
     */
    private var orientation: Int = -1

    init {
        setCancelable(true)
        statusBarHeight = getStatusBarHeight(this.activity)
        orientation = this.activity.resources.configuration.orientation
    }

    enum class Position {
        TOP
    }

    private fun createParamsAt(x: Int, y: Int): WindowManager.LayoutParams {
        return createDefaultParams().also { it.x = x; it.y = y }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the measured size is the bubble's natural size
     * before it is in a window, which calculatePosition and isLayoutChanged read.
     */
    private fun initBubbleLayout() {
        if (bubbleLayout == null) {
            bubbleLayout = SimpleBubbleLayout(activity)
        }
        contentView?.let {
            bubbleLayout?.addContent(it)
        }
        bubbleLayout?.layoutParams = createDefaultParams()
        bubbleLayout?.measure(0, 0)
    }

    private fun setupListeners() {
        bubbleLayout?.setOnWindowChangedListener(object : SimpleBubbleLayout.WindowListener {

            // Position updates are only applied while the bubble is attached
            override fun onAttachedToWindow() {
                // Gates updateBubbleLayout so updateViewLayout is never called on a window that
                // has already been removed.
                shouldUpdate = true
            }

            override fun onDetachedFromWindow() {
                shouldUpdate = false
                // Detaching by any route drops the listeners, so a removed bubble stops reacting
                // to layout passes.
                clearListeners()
            }

        })
        if (layoutListener == null) {
            layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // After a rotation, the update is posted 100 ms later instead of running in
                    // the same layout pass.
                    if (orientation != activity.resources.configuration.orientation) {
                        mHandler.postDelayed({
                            updateBubbleLayout()
                        }, 100)
                    } else {
                        updateBubbleLayout()
                    }
                    // Stored after the comparison so the next pass compares against the new
                    // orientation and does not delay again.
                    orientation = activity.resources.configuration.orientation
                }

            }
        }
        // Removing before adding keeps the same listener instance from being registered twice when
        // show() runs again.
        removeLayoutListener()
        addLayoutListener()

        bubbleLayout?.setOnConfigurationChangedListener(object :
            SimpleBubbleLayout.ConfigurationListener {
            override fun onConfigurationChanged(newConfig: Configuration?) {
                if (orientation != activity.resources.configuration.orientation) {
                    updateBubbleLayout()
                }
            }
        })
        bubbleLayout?.setOnClickListener {
            bubbleClickListener?.onClick()
            // A tap both notifies the click listener and dismisses, with the dismiss listener
            // called.
            dismiss2(true)
        }

    }

    //移除各种监听器
    private fun clearListeners() {
        removeLayoutListener()
        bubbleLayout?.setOnConfigurationChangedListener(null)
        bubbleLayout?.setOnWindowChangedListener(null)
    }

    fun hideBubble() {
        bubbleLayout?.gone()
    }

    fun showBubble() {
        bubbleLayout?.visible()
    }

    fun show() {
        initBubbleLayout()
        setupListeners()
        addBubbleView()
        // The parent is non-null only if addView actually attached the layout, so no timer is left
        // pending when addBubbleView bailed out.
        if (autoDismiss && bubbleLayout?.parent != null) {
            mHandler.postDelayed(dismissRunnable, autoDismissDelay)
        }
    }

    private var shouldUpdate = false
    /**
     * Each missing piece (layout, content, anchor) logs at level 6 and returns without adding a
     * window. The arrow offsets are set before the add, and the arrow is rotated only when the
     * bubble sits below the anchor.
     */
    fun addBubbleView() {
        val layout = bubbleLayout
        if (layout == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "mBubbleLayout == null", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (contentView == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "mAddView == null", null, "unknown_file", "unknown_method", 0)
            return
        }
        val anchor = clickedView
        if (anchor == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "mClickedView == null", null, "unknown_file", "unknown_method", 0)
            return
        }

        val (lp: Point, arrowOffset: Point, reverse: Boolean) = calculatePosition(
            anchor,
            layout
        )
        val params = createParamsAt(lp.x, lp.y)
        layout.setArrowX(arrowOffset.x)
        layout.setArrowY(arrowOffset.y)
        windowManager?.addView(layout, params)
        if (reverse) {
            layout.rotateArrow()
        }

    }

    fun updateBubbleLayout() {
        // isLayoutChanged runs first and refreshes the snapshot even when the update is then
        // refused for an unattached bubble.
        if (isLayoutChanged() && clickedView != null) {
            val layout = bubbleLayout ?: return
            if (layout.isAttachedToWindow && shouldUpdate) {
                val (lp: Point, arrowOffset: Point, reverse: Boolean) = calculatePosition(
                    clickedView!!,
                    layout
                )
                val params = createParamsAt(lp.x, lp.y)
                windowManager?.updateViewLayout(layout, params)
                layout.setArrowX(arrowOffset.x)
                layout.setArrowY(arrowOffset.y)
                if (reverse) {
                    layout.rotateArrow()
                }
            } else {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "view not attached to window , cannot update view layout!", null,
                    "unknown_file", "unknown_method", 0
                )
            }
        }
    }

    /**
     * Compares the anchor's window position and the bubble's measured size with the stored
     * snapshot, then stores the current values. For example, the anchor moving from (100, 400) to
     * (100, 380) returns true once, and a second call with no change returns false. If the bubble
     * or anchor is null, a null value never equals the stored Int, so the result is true.
     */
    private fun isLayoutChanged(): Boolean {
        var layoutChanged = true
        val location = clickedView?.locationInWindow
        val x = location?.x
        val y = location?.y
        val w = bubbleLayout?.measuredWidth
        val h = bubbleLayout?.measuredHeight

        if (lastWidth == w && lastHeight == h && lastX == x && lastY == y) {
            layoutChanged = false
        }

        bubbleLayout?.let { lastWidth = it.measuredWidth }
        bubbleLayout?.let { lastHeight = it.measuredHeight }
        if (x != null) {
            lastX = x
        }
        if (y != null) {
            lastY = y
        }

        return layoutChanged
    }

    private fun addLayoutListener() {
        layoutListener?.let {
            bubbleLayout?.viewTreeObserver?.addOnGlobalLayoutListener(it)
        }
    }

    private fun removeLayoutListener() {
        layoutListener?.let {
            bubbleLayout?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
    }

    /**
     * The false argument removes the bubble without calling the dismiss listener. Removing the
     * callbacks stops a pending auto-dismiss from running dismiss2 a second time.
     */
    fun dismiss2(withClickListener: Boolean) {
        clearListeners()
        windowManager?.removeView(bubbleLayout)
        if (withClickListener) {
            dismissListener?.dismiss()
        }
        mHandler.removeCallbacks(dismissRunnable)
    }

    private fun createDefaultParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.apply {
            format = PixelFormat.TRANSLUCENT
            // FLAG_NOT_TOUCH_MODAL lets touches outside the bubble reach the windows behind it.
            // START|TOP makes x and y offsets from the top-left corner.
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            gravity = Gravity.START or Gravity.TOP
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
        }

        return params
    }

    fun setAutoDismiss(autoDismiss: Boolean): SimpleBubbleFloatingManager {
        this.autoDismiss = autoDismiss
        return this
    }

    //依附于view（箭头指向）
    fun anchorTo(view: View): SimpleBubbleFloatingManager {
        clickedView = view
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        view.getLocationOnScreen(clickedLocation)
        // This only acts once a show() has created the layout listener, so re-anchoring a visible
        // bubble moves it at once.
        refreshIfLaidOut()
        return this
    }

    fun setContentView(view: View): SimpleBubbleFloatingManager {
        contentView = view
        return this
    }

    fun setHeaderView(view: View): SimpleBubbleFloatingManager {
        headerView = view
        return this
    }

    interface BubbleClickListener {
        fun onClick()
    }

    interface DismissListener {
        fun dismiss()
    }

    private var bubbleClickListener: BubbleClickListener? = null

    private fun refreshIfLaidOut() {
        layoutListener?.let {
            updateBubbleLayout()
        }
    }

    fun setCancelable(mCancelable: Boolean) {
        this.mCancelable = mCancelable
    }

    /**
     * Full display width in pixels, used to keep the bubble from running off the right edge.
     */
    private fun getScreenSize(context: Context): IntArray {
        val size = IntArray(2)
        val windowManager = context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        size[0] = metrics.widthPixels
        size[1] = metrics.heightPixels
        return size
    }

    private fun getStatusBarHeight(activity: AppCompatActivity): Int {
        val rect = Rect()
        // The top of the visible display frame is used as the status bar height.
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        return rect.top
    }

    /**
     * Returns the window position, the arrow offset inside the bubble, and whether the bubble
     * flipped below the anchor. Example: an anchor at x=100 of width 40 (center 120), a bubble 200
     * wide and an arrow 10 wide give x=20 and arrow x=95. With the anchor at x=20, x would be -60,
     * so it clamps to 0 and the arrow x becomes 35. On a 1080-wide screen with center 1060, x is
     * clamped to 880 and the arrow x becomes 175.
     */
    private fun calculatePosition(
        dst: View,
        bubbleLayout: SimpleBubbleLayout
    ): Triple<Point, Point, Boolean> {
        val dstWidth = dst.measuredWidth
        val dstHeight = dst.measuredHeight

        val locationInWindow = dst.locationInWindow
        val dstX = locationInWindow.x
        val dstY = locationInWindow.y

        val layoutWidth = bubbleLayout.measuredWidth
        val layoutHeight = bubbleLayout.measuredHeight
        val headerHeight = headerView?.measuredHeight ?: 0
        val screenWidth = getScreenSize(activity)[0]
        val arrowWidth = bubbleLayout.getArrowWidth()
        val arrowHeight = bubbleLayout.getArrowHeight()
        val arrowMarginTop = bubbleLayout.getArrowMarginTop()
        var arrowOffset = Point()
        val lp = Point()
        var reverse = false
        if (position == Position.TOP) {
            val center = dstX + dstWidth / 2
            lp.x = center - layoutWidth / 2 + offset
            // The arrow starts at the bubble's bottom edge: layoutHeight minus arrowHeight plus
            // its top margin.
            arrowOffset = Point(dstX - lp.x + dstWidth / 2 - arrowWidth / 2, layoutHeight - arrowHeight + arrowMarginTop)

            if (lp.x <= 0) {
                lp.x = 0
                arrowOffset.x = center - arrowWidth / 2
            } else if (lp.x + layoutWidth > screenWidth) {
                lp.x = screenWidth - layoutWidth
                arrowOffset.x = dstX - lp.x + dstWidth / 2 - arrowWidth / 2
            }

            if (verticalMargin != 0) {
                yOffset = -verticalMargin
            }
            // Example: anchor y 300, bubble height 120 and yOffset 0 give 180; with a 60 px status
            // bar and no fullscreen flag, this becomes 120.
            lp.y = dstY - layoutHeight + yOffset


            if (isNotFullscreen(activity)) {
                lp.y -= statusBarHeight
            }

            // Not enough room above the anchor: show the bubble below it with the arrow flipped
            if (lp.y < 0) {
                // Below placement: the y starts under the anchor, and the header and arrow heights
                // are subtracted from the bubble height. The status bar is subtracted again when
                // not fullscreen.
                lp.y = dstY + dstHeight + arrowHeight - (layoutHeight - headerHeight - arrowHeight) + offset + if (isNotFullscreen(activity)) {
                    -statusBarHeight
                } else {
                    0
                }
                arrowOffset.y = layoutHeight - headerHeight - arrowHeight * 2 - arrowMarginTop * 2
                reverse = true
            }
        }
        return Triple(lp, arrowOffset, reverse)
    }

    fun isNotFullscreen(activity: AppCompatActivity): Boolean {
        // Non-fullscreen means FLAG_FULLSCREEN is absent from the activity window's flags, which
        // is when the status bar height is subtracted.
        return (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
    }

    fun setPosition(position: Position): SimpleBubbleFloatingManager {
        this.position = position
        return this
    }

    fun setDismissListener(listener: DismissListener): SimpleBubbleFloatingManager {
        dismissListener = listener
        return this
    }

    /**
     * Held as a single instance so dismiss2 can remove the same Runnable that show() posted.
     */
    private val dismissRunnable = Runnable { dismiss2(true) }
}
