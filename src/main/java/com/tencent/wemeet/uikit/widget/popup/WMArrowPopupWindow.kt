/*
 * Shows a popup window beside an anchor view, with an arrow child that points at the anchor. show
 * waits for a LifecycleView content to be ready before calling showAnchored. showAnchored measures
 * the content, computes a window position clamped to the screen, sets the arrow's left margin and
 * shows the window. A global layout listener then repeats the positioning through updateLayout
 * whenever the content size or anchor location differs from lastAnchorState. anchorBounds holds
 * the shown window's rectangle, which the touch interceptor tests taps against, and dismissPending
 * lets a dismiss that arrives before the window shows close it right after it appears.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import com.tencent.wemeet.ktextensions.locationInWindow
import com.tencent.wemeet.sdk.app.ActivityDialogHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DensityConverter
import com.tencent.wemeet.uikit.widget.LifecycleView

@SuppressLint("ClickableViewAccessibility")
class WMArrowPopupWindow(
    private val context: Context,
    private val windowContentView: View,
    private val arrowView: View,
    private val shouldInterceptTouch: Boolean,
    private val shouldAutoDismissFunc: () -> Boolean
) : PopupWindow(context) {
    /**
     * Set by dismiss only when the window is not showing yet; show resets it to false.
     */
    private var dismissPending: Boolean = false
    /**
     * Content size and anchor location from the last positioning pass; updateLayout repositions
     * only when the current state differs from it.
     */
    private var lastAnchorState: InputData? = null
    /**
     * Top-left and size of the shown window, read by handleTouch; null before showing and after
     * dismiss.
     */
    private var anchorBounds: OutputData? = null
    /**
     * At most one listener is registered at a time, because showAnchored and dismiss both remove
     * the previous one.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * anchorGap and the arrow fields below are set by setArrowLayout and read by computePosition
     * and alignArrow; until that call they are zero, and the arrow gravity is centered.
     */
    private var anchorGap = 0
    private var arrowPeakPadding = 0
    private var leadingArrowMargin = 0
    private var trailingArrowMargin = 0
    private var arrowGravity = Gravity.CENTER_HORIZONTAL
    private var arrowEdgeInsets = 0
    private var arrowPeakMargin = 0
    /**
     * Left and right stay zero when set through setSymmetricInsets; top and bottom feed the
     * vertical gap in computePosition.
     */
    private var contentInsets: Rect = Rect()

    /**
     * The content view draws the whole bubble over a transparent window background. With
     * shouldInterceptTouch the window takes focus and every touch passes through handleTouch
     * first.
     */
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView = windowContentView
        if (shouldInterceptTouch) {
            isFocusable = true
            setTouchInterceptor { view, event -> handleTouch(this, view, event) }
        }
    }

    private fun canAutoDismiss(): Boolean {
        return shouldAutoDismissFunc()
    }

    /**
     * The cast throws ClassCastException if the arrow's layout params are not MarginLayoutParams.
     */
    private fun setArrowLeftMargin(leftMargin: Int) {
        (arrowView.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = leftMargin
        arrowView.requestLayout()
    }

    internal fun showAnchored(anchorView: View, gravity: Int) {
        // Removing the listener of an earlier show keeps repeated calls from stacking listeners.
        val lastListener = globalLayoutListener
        if (lastListener != null) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(lastListener)
        }

        // Starts from a zero arrow margin; alignArrow sets the real margin after measuring.
        setArrowLeftMargin(0)

        // The content is measured against caps of 300dp width and 400dp height (AT_MOST), and the
        // measured size becomes the window's width and height.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            DensityConverter.dpToPx(300.0F), View.MeasureSpec.AT_MOST
        )
        val heightMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(DensityConverter.dpToPx(400.0F), View.MeasureSpec.AT_MOST)
        contentView.measure(widthMeasureSpec, heightMeasureSpec)

        val statePopupW = contentView.measuredWidth
        val statePopupH = contentView.measuredHeight

        // Runs on every layout pass of the content's tree; updateLayout ignores the passes where
        // nothing has changed.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateLayout(
                anchorView, gravity
            )
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        val pos = computePosition(anchorView, contentView, gravity)
        val inputData = InputData(
            statePopupW, statePopupH, anchorView.locationInWindow
        )
        // Recording this state means the first layout pass after showing, with the same size and
        // anchor location, does not reposition the window again.
        lastAnchorState = inputData
        alignArrow(anchorView, pos.x)
        // The window is shown only when the activity is usable and the anchor's window token is
        // alive; otherwise the method only logs the anchor and token state.
        if (!ActivityDialogHelper.isActivityInvalid(context) &&
            anchorView.windowToken != null &&
            anchorView.windowToken.isBinderAlive
        ) {
            try {
                // Setting anchorBounds before showAtLocation gives the touch interceptor bounds
                // from the first touch on.
                anchorBounds = OutputData(
                    statePopupW,
                    statePopupH,
                    pos.x,
                    pos.y
                )
                width = statePopupW
                height = statePopupH
                showAtLocation(
                    anchorView,
                    Gravity.START or Gravity.TOP,
                    pos.x,
                    pos.y
                )
            } catch (e: WindowManager.BadTokenException) {
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "WindowManager.BadTokenException", e,
                    "unknown_file", "unknown_method", 0
                )
            }
            // A dismiss called after show but before the deferred showAnchored ran only set the
            // pending flag, so it takes effect now.
            if (dismissPending) {
                dismiss()
            }
            return
        }
        LoggerHolder.log(
            4,
            LogTag.DEFAULT.name,
            " anchorView = $anchorView, anchorView.windowToken = ${anchorView.windowToken}" +
                    ", anchorView.windowToken.isBinderAlive = ${anchorView.windowToken?.isBinderAlive}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
    }

    private fun setSymmetricInsets(vertical: Int, horizontal: Int) {
        setInsets(horizontal, vertical, horizontal, vertical)
    }

    /**
     * Runs the same check as a layout pass, so nothing moves unless size or anchor location
     * changed. Nothing happens when no listener is registered, which is the case before showing
     * and after dismiss.
     */
    fun updatePosition() {
        globalLayoutListener?.onGlobalLayout()
    }

    /**
     * State and the layout listener are cleared even when the activity is invalid; in that case
     * the underlying window is left without super.dismiss.
     */
    override fun dismiss() {
        // True only when called before the window shows, so a deferred showAnchored closes it
        // straight away.
        dismissPending = !isShowing
        lastAnchorState = null
        anchorBounds = null
        globalLayoutListener?.let {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(it)
            globalLayoutListener = null
        }
        try {
            if (ActivityDialogHelper.isActivityInvalid(context)) {
                return
            }
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun setInsets(left: Int, top: Int, right: Int, bottom: Int) {
        contentInsets.set(left, top, right, bottom)
    }

    /**
     * Sets the arrow's left margin in content coordinates. The limits are min = leadingArrowMargin
     * - arrowEdgeInsets and max = content width + arrowEdgeInsets - trailingArrowMargin -
     * arrowPeakPadding. START/LEFT and END/RIGHT place the arrow arrowPeakMargin inside those
     * limits without clamping. Any other gravity centers the arrow under the anchor and clamps it
     * to the limits.
     */
    @SuppressLint("RtlHardcoded")
    private fun alignArrow(anchorView: View, windowX: Int) {
        var marginLeft = 0
        val minMarginLeft = leadingArrowMargin - arrowEdgeInsets
        val maxMarginLeft =
            contentView.measuredWidth + arrowEdgeInsets - trailingArrowMargin - arrowPeakPadding
        when (arrowGravity) {
            Gravity.START, Gravity.LEFT -> {
                marginLeft = minMarginLeft + arrowPeakMargin
            }

            Gravity.END, Gravity.RIGHT -> {
                marginLeft = maxMarginLeft - arrowPeakMargin
            }

            else -> {
                // Example with leading 30, insets 30, trailing 30, peak 51 and width 600: the
                // limits are 0..549. An anchor at window x 700 with width 100, a window x of 480
                // and an arrow width of 51 give 220 + 50 - 25 = 245.
                val anchorX = anchorView.locationInWindow.x - windowX
                marginLeft = anchorX + anchorView.width / 2 - arrowView.measuredWidth / 2
                if (marginLeft < minMarginLeft) {
                    marginLeft = minMarginLeft
                } else if (marginLeft > maxMarginLeft) {
                    marginLeft = maxMarginLeft
                }
            }
        }
        setArrowLeftMargin(marginLeft)
    }

    /**
     * Resets the pending flag and saved state, then either shows immediately or, for a
     * LifecycleView content, passes showAnchored to runWhenReady.
     */
    fun show(anchorView: View, gravity: Int) {
        dismissPending = false
        lastAnchorState = null
        anchorBounds = null

        if (windowContentView is LifecycleView) {
            windowContentView.runWhenReady {
                showAnchored(anchorView, gravity)
            }
        } else {
            showAnchored(anchorView, gravity)
        }
    }

    /**
     * Must be called before show for these values to take effect. Vertical edge insets become the
     * top and bottom content insets, with zero left and right, while horizontalEdgeInsets widens
     * the arrow's margin range on both sides. childGravity must equal exactly one of the listed
     * constants; combined flags such as START or TOP fail the require with
     * IllegalArgumentException, after the earlier fields have already been updated.
     */
    @SuppressLint("RtlHardcoded")
    fun setArrowLayout(
        verticalEdgeInsets: Int,
        horizontalEdgeInsets: Int,
        anchorGap: Int,
        horizontalPeakMargin: Int,
        leadingMargin: Int,
        trailingMargin: Int,
        childGravity: Int,
        crossMargin: Int
    ) {
        setSymmetricInsets(verticalEdgeInsets, 0)
        arrowEdgeInsets = horizontalEdgeInsets
        this.anchorGap = anchorGap
        arrowPeakPadding = horizontalPeakMargin
        leadingArrowMargin = leadingMargin
        trailingArrowMargin = trailingMargin

        val targetGravity = setOf(
            Gravity.CENTER_HORIZONTAL,
            Gravity.START,
            Gravity.END,
            Gravity.LEFT,
            Gravity.RIGHT
        )
        require(targetGravity.contains(childGravity)) { "wrong input gravity" }
        arrowGravity = childGravity
        arrowPeakMargin = crossMargin
    }

    /**
     * Returns the window's top-left in window coordinates, using the display size in pixels.
     * Horizontally the content is centered on the anchor and clamped to
     * contentInsets.left..screenWidth - contentWidth - contentInsets.right, and x becomes 0 when
     * that range is empty. Example: a screen of 1080, content of 600 and zero side insets give
     * 0..480; an anchor at x 900 with width 100 wants 900 - 250 = 650, which is clamped to 480.
     */
    private fun computePosition(
        anchorView: View,
        popupContent: View,
        gravity: Int
    ): Point {
        val metrics = anchorView.resources.displayMetrics
        val anchorPos = anchorView.locationInWindow

        val orientation = anchorView.resources.configuration.orientation
        var outWidth = metrics.widthPixels
        var outHeight = metrics.heightPixels
        // Display metrics may still report portrait dimensions while in landscape
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && outWidth < outHeight) {
            val temp = outWidth
            outWidth = outHeight
            outHeight = temp
        }

        // Example with vertical insets 8 and gap 13: both bounds are -5, so TOP gives y = anchorY
        // - contentHeight + 5 and BOTTOM gives y = anchorY + anchorHeight - 5.
        val topBound = contentInsets.bottom - anchorGap
        val bottomBound = contentInsets.top - anchorGap
        val horizontalRange = contentInsets.left..outWidth - popupContent.measuredWidth - contentInsets.right
        // For TOP, an empty range (the content does not fit above the anchor) yields y 0. BOTTOM
        // uses the range start directly and never clamps to the bottom of the screen.
        val verticalRange: IntRange = if (gravity == Gravity.TOP) {
            0..anchorPos.y - popupContent.measuredHeight - topBound
        } else {
            anchorPos.y + anchorView.height + bottomBound..outHeight - popupContent.measuredHeight
        }
        val horizontalCenterOrigin = (anchorView.width - popupContent.measuredWidth) / 2
        val offsetX = if (horizontalRange.isEmpty()) {
            0
        } else {
            (anchorPos.x + horizontalCenterOrigin).coerceIn(horizontalRange)
        }
        val offsetY = if (gravity == Gravity.TOP) {
            if (verticalRange.isEmpty()) {
                0
            } else {
                (anchorPos.y - popupContent.measuredHeight - topBound).coerceIn(verticalRange)
            }
        } else {
            anchorPos.y + anchorView.height + bottomBound
        }
        return Point(offsetX, offsetY)
    }

    /**
     * Skips passes whose size and anchor location equal the last state, and passes with zero width
     * or height. Otherwise it recomputes the position and arrow, and moves and resizes the shown
     * window with update, keeping anchorBounds in step for handleTouch.
     */
    private fun updateLayout(anchorView: View, gravity: Int) {
        val stateNow = InputData(
            contentView.measuredWidth,
            contentView.measuredHeight,
            anchorView.locationInWindow
        )
        if (stateNow != lastAnchorState &&
            stateNow.measuredW != 0 &&
            stateNow.measuredH != 0
        ) {
            lastAnchorState = stateNow

            val pos = computePosition(anchorView, contentView, gravity)
            alignArrow(anchorView, pos.x)
            anchorBounds = OutputData(
                contentView.measuredWidth,
                contentView.measuredHeight,
                pos.x,
                pos.y,
            )
            update(
                pos.x,
                pos.y,
                contentView.measuredWidth,
                contentView.measuredHeight,
            )
        }
    }

    companion object {
        /**
         * Once bounds exist, an ACTION_DOWN whose raw coordinates lie outside anchorBounds, or any
         * ACTION_OUTSIDE event, is consumed. The window dismisses only when shouldAutoDismissFunc
         * returns true. Points exactly on the right or bottom edge count as inside. Every other
         * event, and every event before bounds exist, returns false.
         */
        private fun handleTouch(
            wrappedWindow: WMArrowPopupWindow,
            view: View,
            event: MotionEvent
        ): Boolean {
            val bounds = wrappedWindow.anchorBounds
            if (bounds != null) {
                if (event.action == MotionEvent.ACTION_DOWN
                    && (event.rawX < bounds.locationX
                            || event.rawX > bounds.measuredW + bounds.locationX
                            || event.rawY < bounds.locationY
                            || event.rawY > bounds.measuredH + bounds.locationY)
                ) {
                    if (wrappedWindow.canAutoDismiss()) {
                        wrappedWindow.dismiss()
                    }
                    return true
                } else if (event.action == MotionEvent.ACTION_OUTSIDE) {
                    if (wrappedWindow.canAutoDismiss()) {
                        wrappedWindow.dismiss()
                    }
                    return true
                }
            }
            return false
        }
    }

    /**
     * Equality covers size and anchor location, the values updateLayout compares; hashCode
     * combines the same three values with factors of 31.
     */
    class InputData(
        val measuredW: Int, val measuredH: Int, private val anchorLocation: Point
    ) {
        override fun equals(other: Any?): Boolean {
            if (other !is InputData) return false
            return measuredW == other.measuredW &&
                    measuredH == other.measuredH &&
                    anchorLocation == other.anchorLocation
        }

        override fun hashCode(): Int {
            return measuredW + (measuredH * 31) + (anchorLocation.hashCode() * 31 * 31)
        }

        override fun toString(): String {
            return "InputData(measuredW=$measuredW, measuredH=$measuredH, anchorLocation=$anchorLocation)"
        }
    }

    /**
     * Rectangle of the shown window: top-left from computePosition plus the measured content size.
     */
    data class OutputData(
        val measuredW: Int,
        val measuredH: Int,
        val locationX: Int,
        val locationY: Int
    )
}
