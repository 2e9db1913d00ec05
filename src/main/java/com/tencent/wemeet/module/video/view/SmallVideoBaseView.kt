/*
 * Implements a floating small video window inside a RelativeLayout parent: the user drags it with
 * a finger, and on release it animates until it rests against the nearest parent edge. Touches
 * pass from onTouchEvent into a GestureDetector. onDown stops any running animation and records
 * the window centre in screen coordinates, onScroll moves the window by raw pointer deltas, and
 * lifting or cancelling the touch calls startAdopt. startAdopt gets its target from
 * calculateParameters and runs a ValueAnimator whose fraction moves the window from
 * currentLeft/currentTop by totalDx/totalDy. An int state decides how offset and inset updates
 * from the VideoOverlay methods and onLayout move the window, using targetY or translationY to
 * keep it out of the top and bottom regions.
 */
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
import android.widget.RelativeLayout

import androidx.core.view.ViewCompat

import com.tencent.wemeet.ktextensions.offsetToBelow
import com.tencent.wemeet.module.api.VideoOverlay
import com.tencent.wemeet.module.video.R
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The view registers itself as the listener for its own animator and gesture detector, so those
 * callbacks arrive in this class; subclasses hook in through onTap and onPositionChanged.
 */
abstract class SmallVideoBaseView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : RelativeLayout(context, attrs, defStyle), Animator.AnimatorListener,
    ValueAnimator.AnimatorUpdateListener, GestureDetector.OnGestureListener, VideoOverlay {
    private val marginRight =
        resources.getDimensionPixelOffset(R.dimen.wm_video_speaker_small_video_margin_right)
    /**
     * Vertical gap kept from the parent's top and bottom when the window rests on a side edge; the
     * default position also adds it below the top offset.
     */
    var marginVertical =
        resources.getDimensionPixelOffset(R.dimen.wm_video_speaker_small_video_margin_vertical)

    /**
     * Value last passed to setLeftOffset; onLayout applies it again through setTopOffset2.
     */
    private var lastTopOffset: Int = 0

    // 父布局底部坐标值
    private var parentBottom: Int = 0

    // 是否禁用拖拽重叠
    private var dragDisabled: Boolean = false

    // 顶部区域的高度
    private var topOffset: Float = 0f

    // 底部区域的高度
    private var bottomInset: Float = 0f

    // 底部安全高度
    private var bottomOffset: Float = 0f

    // 底部安全安全高度
    private var bottomSafeOffset: Float = 0f

    // 超出顶部或者底部后的位置，0：未超出 1：超出顶部 2：超出底部
    private var outOfEdge: Int = 0

    // 手势监听
    private val gestureDetector = GestureDetector(context, this)

    // 动画
    private var animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    // 最近一次传入的偏移量，布局时重新应用
    private var layoutTopOffset: Float = 0f
    /**
     * y from the last moveTo; onLayout applies it again as the bottom inset.
     */
    private var layoutBottomOffset: Float = 0f
    private var safeOffsetX: Float = 0f
    /**
     * y from the last scrollBy; onLayout applies it again as the bottom safe inset.
     */
    private var safeOffsetY: Float = 0f


    /**
     * State changes first, which clears translationY; the targets are then set to the interpolated
     * position at fraction 1, currentLeft + totalDx and currentTop + totalDy, so later inset
     * updates can place the window again.
     */
    private fun onAnimateEnd() {
        updateState(STATE_ANIMATE_END)
        targetX = computeTargetX(1f).toInt()
        targetY = computeTargetY(1f).toInt()
    }

    /**
     * Listeners are removed before cancel so that cancelling does not reach onAnimationEnd and
     * switch the state to STATE_ANIMATE_END.
     */
    private fun clearAnimateHandler() {
        animator.removeAllListeners()
        animator.removeAllUpdateListeners()
    }

    private fun interruptAnimate() {
        clearAnimateHandler()
        animator.cancel()
    }

    private fun interruptAnimateToIdle() {
        updateState(STATE_IDLE)
        interruptAnimate()
    }


    // 手势相关
    // 点击
    private var tapListener: Runnable? = null
    private var targetX: Int = 0
    private var targetY: Int = 0

    private var prevRawX = 0f
    private var prevRawY = 0f

    // 手势点坐标
    // 记录此时视频窗口中心位置
    private var movingTouchX: Float = 0f
    private var movingTouchY: Float = 0f

    // 窗口相对父布局的当前位置
    private var currentLeft: Float = 0f
    private var currentTop: Float = 0f

    // 整 FAB X, Y 轴总移动距离
    private var totalDx: Float = 0f
    private var totalDy: Float = 0f

    // 状态
    private var state = 0

    /**
     * Every state change clears translationY, so an edge translation does not carry over into a
     * drag or animation.
     */
    private fun updateState(newState: Int) {
        state = newState
        resetTranslates()
    }

    // 动画结束后根据顶部、底部区域调整位置
    private fun performOutOfClickStateAction() {
        // Edge handling runs only when both top and bottom limits are set and the parent bottom
        // lies below bottomOffset; otherwise the window just moves to targetX/targetY.
        if (topOffset > 0 && bottomOffset > 0 && parentBottom > bottomOffset) {
            translationY = 0f
            // With dragDisabled, targetY is pinned according to the stored outOfEdge, which is
            // then cleared.
            if (dragDisabled) {
                when (outOfEdge) {
                    1 -> {
                        targetY = 0
                    }
                    2 -> {
                        targetY = parentBottom - height
                    }
                }
                outOfEdge = 0
            } else {
                when (outOfEdge) {
                    1 -> {
                        // 超出顶部
                        translationY = -bottomInset
                    }
                    2 -> {
                        // 超出底部
                        translationY = bottomSafeOffset
                    }
                    // Example: topOffset 100, targetY 60, bottomInset 30 gives translationY 70; at
                    // the bottom, parentBottom 2000, bottomOffset 1800, bottomSafeOffset 50 gives
                    // -150.
                    0 -> {
                        if ((targetY - topOffset) < 0) {
                            // 超出顶部
                            translationY = topOffset - bottomInset
                        } else if ((targetY + height) > bottomOffset) {
                            // 超出底部
                            translationY = -(parentBottom - bottomOffset - bottomSafeOffset)
                        }
                    }
                }
            }
        }
        offsetLeftTo(targetX)
        offsetToBelow(targetY)
    }

    /**
     * Fills the array with the view's screen position; a null view is logged and yields (0, 0).
     */
    private fun getLoc(parentViewCoords: IntArray, parent: View?) {
        if (parent == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            parentViewCoords[0] = 0
            parentViewCoords[1] = 0
        } else {
            parent.getLocationOnScreen(parentViewCoords)
        }
    }

    /**
     * Scratch array shared by every getLoc caller; its contents hold only until the next getLoc
     * call.
     */
    private val layoutCoords = IntArray(2)

    private fun layoutHalfOfWidth(view: View) = view.width * 0.5f

    private fun layoutHalfOfHeight(view: View) = view.height * 0.5f

    // 将 value 限制在 [start, end] 区间内，并保留边距和自身尺寸
    private fun clampPosition(value: Int, start: Int, end: Int, margin: Int, size: Int): Int {
        // Example: value 50, range 100..1000, margin 20, size 200 gives bounds 120..780, so the
        // result is 120; if the range is too small, max makes the result the lower bound.
        fun clamp(value: Int, low: Int, high: Int, margin: Int, size: Int): Int {
            val lower = low + margin
            return value.coerceIn(lower, max(lower, high - margin - size))
        }
        return if (start <= end) {
            clamp(value, start, end, margin, size)
        } else {
            clamp(value, end, start, margin, size)
        }
    }

    override fun onAnimationStart(animtation: Animator) {
    }

    /**
     * Only natural completion gets here, because interruptions remove the listeners before
     * cancelling.
     */
    override fun onAnimationEnd(animtation: Animator) {
        onAnimateEnd()
    }

    override fun onAnimationCancel(animtation: Animator) {
    }

    override fun onAnimationRepeat(animtation: Animator) {
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        applyAnimationState()
    }


    /**
     * Stops the parent from taking over the drag; returning true keeps the detector delivering
     * scroll and tap events.
     */
    override fun onDown(event: MotionEvent): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        // 取消动画 阻止状态变更
        interruptAnimate()
        // 记录按下位置中心
        getLoc(layoutCoords, this)
        movingTouchX = layoutCoords[0] + layoutHalfOfWidth(this)
        movingTouchY = layoutCoords[1] + layoutHalfOfHeight(this)
        // Raw coordinates are used because the view moves under the finger, so coordinates
        // relative to the view would shift with it.
        prevRawX = event.rawX
        prevRawY = event.rawY
        return true
    }

    override fun onFling(
        e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float
    ): Boolean {
        return false
    }

    /**
     * Children never receive touches; every event reaches this view's onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * After super lays out the children, the stored offset and insets are run again so position
     * and translation match the current state.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        setTopOffset2(this.lastTopOffset)
        setBottomInset(layoutBottomOffset)
        setBottomSafeInset(safeOffsetY)
    }

    override fun onLongPress(event: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float
    ): Boolean {
        if (e2 == null) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, null, null, "unknown_file", "unknown_method", 0)
            return false
        }
        // 不是从 onDown 状态变来的
        if (state != STATE_MANUAL_MOVE) {
            // The first scroll after onDown switches to manual move and turns the centre recorded
            // in onDown into a parent-relative left and top.
            updateState(STATE_MANUAL_MOVE)
            updateCurrentPosition()
        }

        val currentX = e2.rawX
        val currentY = e2.rawY

        // Example: prevRawX 300 and rawX 312 give dx 12, so both the centre and the left edge move
        // 12 px.
        val dx = currentX - prevRawX
        val dy = currentY - prevRawY

        prevRawX = currentX
        prevRawY = currentY

        // 实时记录当前移动的位移
        movingTouchX += dx
        movingTouchY += dy
        // 移动窗口
        currentLeft += dx
        currentTop += dy

        // 拖拽视图位置
        performDragState()

        return false
    }

    override fun onShowPress(event: MotionEvent) {
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        tapListener?.run()
        onTap()
        return false
    }

    // 点击事件监听
    open fun onTap() {}


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector runs first, so a move has already set the state before the release check
        // below.
        val result = gestureDetector.onTouchEvent(event)

        // 处在拖拽状态下，手指抬起既结束拖拽
        if (state == STATE_MANUAL_MOVE || state == STATE_ADPOT) {
            if (event?.isTouchEnd() == true) {
                startAdopt()
            }
        }

        return result
    }


    private fun MotionEvent.isTouchEnd(): Boolean {
        return (actionMasked == MotionEvent.ACTION_UP) || (actionMasked == MotionEvent.ACTION_CANCEL)

    }

    private fun startAdopt() {

        updateState(STATE_ADPOT)

        // Clearing before adding stops the listeners being registered twice when the animator is
        // restarted.
        clearAnimateHandler()

        // 添加动画属性监听
        addAnimateHandler()

        calculateParameters()
        // 目前是固定移动速度
        val time = (sqrt(totalDx * totalDx + totalDy * totalDy)) / settleAnimationVelocity
        animator.duration = time.toLong()
        animator.start()

    }

    /**
     * 定义本次窗口移动的速度，单位为 ps/ms
     */
    private val settleAnimationVelocity: Float
        get() {
            // Computed on each read, so it follows the current screen size after rotation.
            val metrics = resources.displayMetrics
            return (min(metrics.widthPixels, metrics.heightPixels) * 0.5f / 300)
        }

    private fun addAnimateHandler() {
        animator.addListener(this)
        animator.addUpdateListener(this)
    }

    @SuppressLint("RtlHardcoded")
    private fun calculateParameters() {
        // Without a parent view, the targets and totals keep their previous values.
        val parentView = getParentView(this) ?: return
        getLoc(layoutCoords, parentView)
        val parentLeft = layoutCoords[0]
        val parentTop = layoutCoords[1]
        // 父布局在屏幕上的可用边界
        val innerLeft = parentLeft + parentView.paddingLeft
        val innerTop = parentTop + parentView.paddingTop
        val innerRight = parentView.width + parentLeft - parentView.paddingRight
        parentBottom = parentTop + parentView.height - parentView.paddingBottom

        // The window rests on a side edge when min(centreX, innerRight − centreX) is smaller than
        // min(centreY, parentBottom − centreY); example: centre (100, 900), innerRight 1080,
        // parentBottom 2000 gives 100 < 900, so it goes to a side.
        val halfWidth = layoutHalfOfWidth(this)
        val halfHeight = layoutHalfOfHeight(this)

        // 计算最终目标 X, Y 坐标
        if (min(movingTouchX, innerRight - movingTouchX) < min(movingTouchY, parentBottom - movingTouchY)) {
            // 离左右边缘更近，吸附到左边或右边
            val touchX = movingTouchX.toInt()
            // A tie in distance goes to the left edge; y is clamped with marginVertical.
            targetX = if (abs(touchX - innerLeft) > abs(touchX - innerRight)) innerRight - width else innerLeft
            targetY = clampPosition((movingTouchY - halfHeight).toInt(), innerTop, parentBottom, marginVertical, height)
        } else {
            // 离上下边缘更近，吸附到顶部或底部
            targetX = clampPosition((movingTouchX - halfWidth).toInt(), innerLeft, innerRight, 0, width)
            val touchY = movingTouchY.toInt()
            // A tie in distance goes to the top; x was clamped with no margin.
            targetY = if (abs(touchY - innerTop) <= abs(touchY - parentBottom)) innerTop else parentBottom - height
        }

        // 从父布局开始算的距离
        targetX -= parentLeft
        targetY -= parentTop

        // Example: topOffset 100 and targetY 40 set outOfEdge 1 and move targetY to 100.
        outOfEdge = 0
        if (!dragDisabled && topOffset > 0 && bottomOffset > 0 && parentBottom > bottomOffset) {
            if (targetY - topOffset < 0) {
                // 超出顶部
                outOfEdge = 1
                targetY = topOffset.toInt()
            } else if (targetY + height > bottomOffset) {
                // 超出底部
                outOfEdge = 2
                targetY = bottomOffset.toInt() - height
            }
        }

        // Totals run from the current centre to the target centre, and the animation starts from
        // the current parent-relative left and top.
        totalDx = targetX + parentLeft + halfWidth - movingTouchX
        totalDy = targetY + parentTop + halfHeight - movingTouchY
        currentLeft = movingTouchX - parentLeft - halfWidth
        currentTop = movingTouchY - parentTop - halfHeight
    }

    private fun updateCurrentPosition() {
        getLoc(layoutCoords, getParentView(this))
        currentLeft = movingTouchX - layoutCoords[0] - layoutHalfOfWidth(this)
        currentTop = movingTouchY - layoutCoords[1] - layoutHalfOfHeight(this)
    }

    private fun getParentView(child: View): View? {
        return child.parent as? View
    }

    /**
     * Linear interpolation: t 0 gives the start and t 1 the target.
     */
    private fun computeTargetX(t: Float): Float {
        return currentLeft + (totalDx * t)
    }

    private fun computeTargetY(t: Float): Float {
        return currentTop + (totalDy * t)
    }


    override fun setLayoutFlags(start: Boolean, end: Boolean) {
        setDragEnabled(start, end)
    }

    fun setDragEnabled(start: Boolean, end: Boolean) {
        // Overlap dragging is disabled only when both flags are true.
        dragDisabled = start && end
    }

    private fun resetTranslates() {
        setTranslationY(0f)
    }

    /**
     * The hook is notified before the window moves.
     */
    private fun performDragState() {
        onPositionChanged()
        offsetLeftTo(currentLeft.toInt())
        offsetToBelow(currentTop.toInt())
    }

    open fun onPositionChanged() {}

    /**
     * The numbers do not follow the order of use, which is idle, manual move, adopt, animate end.
     */
    companion object {
        private const val STATE_IDLE = 0
        private const val STATE_ANIMATE_END = 3
        private const val STATE_MANUAL_MOVE = 1
        private const val STATE_ADPOT = 2
    }

    /**
     * Shifts both edges by the difference, keeping the width; example: left 200 and value 150
     * shift by −50, and nothing happens if the difference is 0.
     */
    private fun offsetLeftTo(value: Int) {
        val delta = value - left
        if (delta != 0) {
            ViewCompat.offsetLeftAndRight(this, delta)
        }
    }

    private fun offsetRightTo(value: Int) {
        val delta = value - right
        if (delta != 0) {
            ViewCompat.offsetLeftAndRight(this, delta)
        }
    }

    // 默认停靠在父布局右侧，顶部留出偏移和边距
    private fun moveToDefaultPosition(top: Int) {
        val parentView = getParentView(this) ?: return
        offsetToBelow(top + marginVertical)
        // The right edge is placed at the parent width minus its right padding and marginRight.
        offsetRightTo(parentView.width - parentView.paddingRight - marginRight)
    }

    override fun setLeftOffset(offset: Int) {
        // Stored so onLayout can apply it again, then applied at once as the top offset.
        lastTopOffset = offset
        setTopOffset2(offset)
    }

    override fun setTopOffset(offset: Int) {
        // The value becomes the bottom limit, bottomOffset.
        setBottomLimit(offset)
    }

    override fun moveTo(x: Float, y: Float) {
        // x is only stored; y is stored for onLayout and applied as the bottom inset.
        layoutTopOffset = x
        layoutBottomOffset = y
        setBottomInset(y)
    }

    /**
     * The top region height is stored, then the window is placed again according to state: idle
     * goes to the default position at statusBarHeight + marginVertical, and a running settle
     * recomputes its targets and jumps to the current fraction.
     */
    fun setTopOffset2(statusBarHeight: Int) {
        topOffset = statusBarHeight.toFloat()
        when (state) {
            STATE_IDLE -> moveToDefaultPosition(statusBarHeight)
            STATE_MANUAL_MOVE -> {
                updateCurrentPosition()
                performDragState()
            }
            STATE_ANIMATE_END -> performOutOfClickStateAction()
            STATE_ADPOT -> {
                calculateParameters()
                applyAnimationState()
            }
        }
    }

    fun setBottomLimit(limit: Int) {
        bottomOffset = limit.toFloat()
    }


    override fun scrollBy(x: Float, y: Float) {
        safeOffsetX = x
        safeOffsetY = y
        // Stored for onLayout, then applied with its sign dropped.
        setBottomSafeInset(y)
    }

    override fun setOnTapCallback(runnable: Runnable?) {
        tapListener = runnable
    }

    private fun applyAnimationState() {
        val animatedFraction = animator.animatedFraction
        offsetLeftTo(computeTargetX(animatedFraction).toInt())
        offsetToBelow(computeTargetY(animatedFraction).toInt())
    }

    fun setBottomSafeInset(bottomInset: Float) {
        bottomSafeOffset = abs(bottomInset)
    }

    /**
     * The stored inset is the magnitude, but in idle the signed value is used as the translation;
     * example: y −40 stores 40 and sets translationY to −40.
     */
    fun setBottomInset(y: Float) {
        bottomInset = abs(y)
        if (state == STATE_IDLE) {
            setTranslationY(y)
        } else if (state == STATE_ANIMATE_END) {
            performOutOfClickStateAction()
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Returning to idle clears the translation; with the limits reset, edge handling is
        // skipped until the top and bottom limits are set again.
        interruptAnimateToIdle()
        parentBottom = 0
        topOffset = 0f
        bottomInset = 0f
        bottomOffset = 0f
        bottomSafeOffset = 0f
        outOfEdge = 0
    }
}
