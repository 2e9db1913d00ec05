package com.tencent.wemeet.module.video.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.ktextensions.offsetToBelow
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * A RecyclerView that can be moved around the screen by dragging, and snapped to the
 * nearest edge when released.
 */
@WemeetModule(name = "video")
class SmallVideoRecyclerView(ctx: Context, attrs: AttributeSet) :
    RecyclerView(ctx, attrs), Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener,
    GestureDetector.OnGestureListener {
    /**
     * A drag sets SETTLING, release sets SETTLE_MASK while animating, and POST_SETTLING is set
     * once the animation ends.
     */
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_SETTLING = 1
        private const val STATE_POST_SETTLING = 3
        private const val STATE_SETTLE_MASK = 2
        private const val SNAP_MODE_NONE = 0
        private const val SNAP_MODE_TOP = 1
        private const val SNAP_MODE_BOTTOM = 2
        /**
         * Used for speed, not a fixed length. Half the shorter screen side is covered in this many
         * milliseconds.
         */
        private const val DEFAULT_ANIMATION_DURATION = 300
    }

    private val View.halfWidth get() = width * 0.5f

    private val View.halfHeight get() = height * 0.5f

    private var touchCenterX = 0f // center of the view on the screen
    private var touchCenterY = 0f
    private var offsetX = 0f // left of the view relative to the parent
    private var offsetY = 0f // top of the view relative to the parent
    private var lastRawX = 0f // keeps track of where our touch pointer was last event
    private var lastRawY = 0f

    private var containerBottom = 0 // bottom edge of the parent on screen, minus its bottom padding
    private var fixedPosition = false
    private var snapTopValue = 0f
    private var snapTopOffset = 0f
    private var snapBottomValue = 0f
    private var snapBottomOffset = 0f
    /**
     * Holds one of the STATE_ constants.
     */
    private var state = 0

    private var targetX = 0 // final rest position of our view (relative to the parent)
    private var targetY = 0
    private var settleDeltaX = 0f // distance from the current view center to the target view center
    private var settleDeltaY = 0f

    private val gestureDetector = GestureDetector(ctx, this)

    private var settleAnimator = ValueAnimator.ofFloat(0f, 1f)

    private var snapMode = SNAP_MODE_NONE
    private var tapCallback: Runnable? = null

    private val marginRight = resources.getDimensionPixelOffset(R.dimen.wm_video_speaker_small_video_margin_right)
    private val marginVertical = resources.getDimensionPixelOffset(R.dimen.wm_video_speaker_small_video_margin_vertical)

    private val screenLocation: IntArray = IntArray(2)

    fun setOnTapCallback(cb: Runnable?) {
        tapCallback = cb
    }

    private fun readScreenLocation(location: IntArray, view: View?) {
        if (view == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            location[0] = 0
            location[1] = 0
            return
        }
        view.getLocationOnScreen(location)
    }

    /**
     * Cached screen geometry is stale after rotation or resize, so it is dropped and any running
     * settle is stopped.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        stopSettling()
        containerBottom = 0
        snapTopValue = 0f
        snapTopOffset = 0f
        snapBottomValue = 0f
        snapBottomOffset = 0f
        snapMode = SNAP_MODE_NONE
    }

    /**
     * Returns true so the detector keeps receiving the rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        // keep the parent from intercepting the drag
        parent.requestDisallowInterceptTouchEvent(true)

        // if we already are animating a settle, cancel now and just go with user
        cancelSettle()

        // where is the top left of the view currently in screen coordinates?
        readScreenLocation(screenLocation, this)

        // reset touch center to reflect current touch center value
        touchCenterX = screenLocation[0] + halfWidth
        touchCenterY = screenLocation[1] + halfHeight

        // remember the raw pointer position
        lastRawX = e.rawX
        lastRawY = e.rawY

        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapCallback?.run()
        return false
    }

    /**
     * Raw coordinates are used because event coordinates are relative to this view, which moves
     * under the finger.
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e2 == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            return false
        }

        // first move of a drag
        if (state != STATE_SETTLING) {
            // The screen center is turned into parent-relative offsets once. Later moves add the
            // same raw delta to both, keeping them in step.
            setState(STATE_SETTLING)
            updateTouchOffsets()
        }

        val thisRawX = e2.rawX
        val thisRawY = e2.rawY
        val deltaX = thisRawX - lastRawX
        val deltaY = thisRawY - lastRawY
        lastRawX = thisRawX
        lastRawY = thisRawY

        touchCenterX += deltaX
        touchCenterY += deltaY
        offsetX += deltaX
        offsetY += deltaY

        applyOffsets()

        return false
    }

    private fun applyOffsets() {
        // move horizontally by adjusting our current left coordinate
        offsetLeftTo(offsetX.toInt())

        // move vertically
        offsetToBelow(offsetY.toInt())
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean {
        val result = gestureDetector.onTouchEvent(e)
        when (state) {
            // A cancelled gesture also settles, so the view is never left mid-drag. A plain tap
            // while idle does not animate.
            STATE_SETTLING, STATE_SETTLE_MASK -> if (e?.isTouchEnd() == true) {
                startSettleAnimation()
            }
            else -> {
            }
        }

        return result
    }

    private fun startSettleAnimation() {
        setState(STATE_SETTLE_MASK)

        // establish where we need to end up on the screen
        detachAnimatorListeners()
        // Detaching first keeps repeated settles from registering this listener more than once.
        attachAnimatorListeners()
        computeSnapTarget()
        animateSettler()
    }

    private fun finishSettle() {
        setState(STATE_POST_SETTLING)

        // we're done, store the final rest position
        targetX = xAt(1f).toInt()
        targetY = yAt(1f).toInt()
    }

    private fun attachAnimatorListeners() {
        settleAnimator.addListener(this)
        settleAnimator.addUpdateListener(this)
    }

    private fun detachAnimatorListeners() {
        settleAnimator.removeAllListeners()
        settleAnimator.removeAllUpdateListeners()
    }

    private fun cancelSettle() {
        // Listeners go first because cancel() also reports an animation end, which would otherwise
        // run finishSettle.
        detachAnimatorListeners()
        settleAnimator.cancel()
    }

    private fun stopSettling() {
        setState(STATE_IDLE)
        cancelSettle()
    }

    // PRIVATE UTILITIES

    private fun Int.coerceWithMargin(lowerBound: Int, upperBound: Int, paddingStart: Int, paddingEnd: Int): Int {
        val min = lowerBound + paddingStart
        // The upper end is raised to min so coerceIn never gets max below min. Example: bounds
        // 0..1000, start 20 and end 300 give the range 20..680.
        val max = max(min, upperBound - paddingStart - paddingEnd)
        return this.coerceIn(min, max)
    }

    /**
     * Bounds given in either order are accepted.
     */
    private fun Int.clampToBounds(lowerBound: Int, upperBound: Int, paddingStart: Int, paddingEnd: Int) =
        if (lowerBound <= upperBound) {
            coerceWithMargin(lowerBound, upperBound, paddingStart, paddingEnd)
        } else {
            coerceWithMargin(upperBound, lowerBound, paddingStart, paddingEnd)
        }

    private fun offsetLeftTo(target: Int) {
        // offsetLeftAndRight moves by a delta, so the delta is taken from the current left. A zero
        // delta is skipped.
        val offset = target - left
        if (offset != 0) {
            ViewCompat.offsetLeftAndRight(this, offset)
        }
    }

    private fun updateTouchOffsets() {
        readScreenLocation(screenLocation, getParentView())
        // Screen center minus the parent's screen origin and half the size gives the view's left
        // and top inside the parent.
        offsetX = touchCenterX - screenLocation[0] - halfWidth
        offsetY = touchCenterY - screenLocation[1] - halfHeight
    }

    private fun setState(state: Int) {
        this.state = state
        resetTranslationY()
    }

    private fun resetTranslationY() {
        translationY = 0f
    }

    private fun yAt(fraction: Float) = offsetY + settleDeltaY * fraction

    private fun xAt(fraction: Float) = offsetX + settleDeltaX * fraction

    private fun getParentView() = parent as? View

    /**
     * Returns the velocity for [settleAnimator] in pixels per millisecond, derived from the
     * smaller screen dimension.
     */
    private fun getSettleAnimationVelocity() =
        resources.displayMetrics.run {
            // Example: a 1080x2340 screen gives 540 / 300 = 1.8 px/ms.
            min(widthPixels, heightPixels) * 0.5f / DEFAULT_ANIMATION_DURATION
        }

    @SuppressLint("RtlHardcoded")
    private fun computeSnapTarget() {
        // nothing to snap to without a parent
        val parent = getParentView() ?: return
        readScreenLocation(screenLocation, parent)

        val parentLeft = screenLocation[0]
        val parentTop = screenLocation[1]
        val parentRight = parent.run {
            parentLeft + width - paddingRight
        }
        val parentLeftPadded = parentLeft + parent.paddingLeft
        val parentTopPadded = parentTop + parent.paddingTop

        containerBottom = parentTop + parent.height - parent.paddingBottom

        // compute target coordinates in left top coordinate space
        val normalizedLocation = touchCenterX.toInt()

        // snap to a side if the view is closer to a side than to the top or bottom:
        if (min(touchCenterX, parentRight - touchCenterX) < min(touchCenterY, containerBottom - touchCenterY)) {
            // Snaps to the nearer horizontal edge. A tie goes to the left.
            targetX = if (abs(normalizedLocation - parentLeftPadded) > abs(normalizedLocation - parentRight)) {
                parentRight - width
            } else {
                parentLeftPadded
            }
            // The top keeps marginVertical above it and room for the view's height below.
            targetY = (touchCenterY - halfHeight).toInt().clampToBounds(
                parentTopPadded,
                containerBottom,
                marginVertical,
                height
            )
        } else {
            // The view stays within the horizontal bounds, with room for its full width.
            targetX = (touchCenterX - halfWidth).toInt().clampToBounds(
                parentLeftPadded,
                parentRight,
                0,
                width
            )
            val normalizedVertical = touchCenterY.toInt()
            // Snaps to the nearer vertical edge. A tie goes to the top.
            targetY = if (abs(normalizedVertical - parentTopPadded) > abs(
                    normalizedVertical - containerBottom
                )
            ) {
                containerBottom - height
            } else {
                parentTopPadded
            }
        }

        // convert from screen coordinates to coordinates relative to the parent
        targetX -= parentLeft
        targetY -= parentTop

        snapMode = SNAP_MODE_NONE

        // the values used to compute the range of [top, bottom] snap locations
        if (!fixedPosition && snapTopValue > 0 && snapBottomValue > 0 && containerBottom > snapBottomValue) {
            when {
                targetY - snapTopValue < 0 -> {
                    snapMode = SNAP_MODE_TOP
                    targetY = snapTopValue.toInt()
                }
                targetY + height > snapBottomValue -> {
                    snapMode = SNAP_MODE_BOTTOM
                    targetY = snapBottomValue.toInt() - height
                }
                else -> {
                }
            }
        }

        // distance from the current view center to the target view center for the settle animation
        settleDeltaX = (targetX + halfWidth).let {
            it - (touchCenterX - parentLeft)
        }
        settleDeltaY = (targetY + halfHeight).let {
            it - (touchCenterY - parentTop)
        }

        // tag our new offsets as our new reference point.
        offsetX = touchCenterX - parentLeft - halfWidth
        offsetY = touchCenterY - parentTop - halfHeight
    }

    private fun animateSettler() {
        // Duration grows with distance, so the speed stays constant. A zero distance gives a 0 ms
        // animation, which ends at once.
        val distance = sqrt(settleDeltaX * settleDeltaX + settleDeltaY * settleDeltaY)
        val duration = distance / getSettleAnimationVelocity()
        settleAnimator.duration = duration.toLong()
        settleAnimator.start()
    }

    private fun MotionEvent.isTouchEnd() = actionMasked.let {
        it == MotionEvent.ACTION_UP || it == MotionEvent.ACTION_CANCEL
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        finishSettle()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // settleAnimator is the only animator this listener is attached to, so its fraction is the
        // one being reported.
        val fraction = settleAnimator.animatedFraction
        offsetLeftTo(xAt(fraction).toInt())
        // move vertically
        offsetToBelow(yAt(fraction).toInt())
    }
}
