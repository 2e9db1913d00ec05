/*
 * Turns a custom icon layout into a draggable overlay window. The view inflates the layout, adds
 * itself to the WindowManager and fades in on show. It follows the finger while dragged, and on
 * release or cancel it animates to the left or right screen edge, kept inside the margins.
 * onTouchEvent splits each gesture into a tap or a drag: ACTION_DOWN records the screen point, a
 * move past the slop switches to dragging, and ACTION_UP either clicks or snaps. Every position
 * change goes through updatePosition, which rewrites the layoutParams x and y and refreshes the
 * window. One ValueAnimator field is shared by the fade and the snap; while it runs, touches are
 * not consumed and new snaps are skipped. show() only changes visibility, so the icon appears on
 * screen only after add() has put the view in a window.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.pip

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.SystemClock
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.util.DensityUtil2
import com.tencent.wemeet.sdk.util.SystemBarHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlin.math.abs

/**
 *
 *
 * 默认的小窗view：添加拖动事件、自动吸附边缘，支持用户自定义
 *
 * @property iconLayoutResId 小窗图标的布局 ID，由用户自定义小窗的外观
 * @property iconLayoutParamWidth 小窗图标的布局参数的宽度，单位像素
 * @property iconLayoutParamHeight 小窗图标的布局参数的高度，单位像素
 * @property marginTop 小窗活动的上边界（单位：像素），小窗会吸附边缘，然后受限于上边界边框，不会与屏幕边框重合贴边
 * @property marginBottom 小窗活动的下边界（单位：像素），小窗会吸附边缘，然后受限于下边界边框，不会与屏幕边框重合贴边
 * @property marginStart 小窗活动的左边界（单位：像素），小窗会吸附边缘，然后受限于左边界边框，不会与屏幕边框重合贴边
 * @property marginEnd 小窗活动的右边界（单位：像素），小窗会吸附边缘，然后受限于右边界边框，不会与屏幕边框重合贴边
 */
@SuppressLint("ViewConstructor")
internal open class DefaultFloatingViewGroup(
    context: Context,
    private val iconLayoutResId: Int,
    private val iconLayoutParamWidth: Int,
    private val iconLayoutParamHeight: Int,
    private val marginTop: Int,
    private val marginBottom: Int,
    private val marginStart: Int,
    private val marginEnd: Int
) : FrameLayout(context), FloatingView2 {

    /**
     * Window parameters owned by this view. They are copied from the shared defaults in init, then
     * every updatePosition call rewrites x and y and passes them back to updateViewLayout.
     */
    private var layoutParams = WindowManager.LayoutParams()

    private val windowManager: WindowManager =
        context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Shared by the fade-in and the edge snap; isAnimating checks only the latest instance.
     */
    private var animator: ValueAnimator? = null

    // 小窗被点击时的回调
    private var clickListener: FloatingViewClickListener? = null

    // 屏幕宽高，共用
    private val screenWidth: Int
    /**
     * Fixed at construction as screenWidth / 2 + 1, so a width of 1080 gives 541. It is the
     * divisor for the snap animation length.
     */
    private val halfScreenWidth: Int
    private val screenHeight: Int

    // 是否已添加到 window
    private var attached = false

    /**
     * Half the system touch slop, in pixels. A move farther than this from the down point on
     * either axis turns a tap into a drag.
     */
    private val touchSlop: Int
    /**
     * True from ACTION_DOWN until the finger passes touchSlop. While it is true, moves do not
     * shift the window and ACTION_UP may click.
     */
    private var tapPending = true
    /**
     * Uptime after which a move clears the pressed state. Each ACTION_DOWN sets it to the current
     * time plus pressDurationMillis.
     */
    private var pressDeadline = 0L
    private var pressDurationMillis = tapTimeout.toLong()
    /**
     * Compared against every move to test the slop.
     */
    private var touchDownPoint: Point = Point() // 按下时的屏幕坐标
    private var touchDownX = 0f // 按下时相对 view 的 x 坐标

    private companion object {
        private val tapTimeout = ViewConfiguration.getTapTimeout()

        /**
         * Template copied into each instance: an overlay window sized to its content and
         * positioned from the top-left. It takes no key focus and lets touches outside it reach
         * the windows below.
         */
        private val defaultLayoutParams = WindowManager.LayoutParams().apply {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.RGBA_8888
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.START or Gravity.TOP
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        }
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

        val dm = DisplayMetrics()
        // Real metrics include the system bars, so these values are the full display size at
        // construction. snapToEdge reads the metrics again on every call.
        windowManager.defaultDisplay.getRealMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        halfScreenWidth = screenWidth / 2 + 1

        layoutParams.copyFrom(defaultLayoutParams)
        // A non-positive size such as WRAP_CONTENT is passed to the window unchanged, but counts
        // as 0 when placing the icon.
        val iconWidth =
            if (iconLayoutParamWidth > 0) iconLayoutParamWidth else 0
        val iconHeight =
            if (iconLayoutParamHeight > 0) iconLayoutParamHeight else 0

        // 初始化小窗的params
        layoutParams.apply {
            width = iconLayoutParamWidth
            height = iconLayoutParamHeight
            // Starts at the right edge: with width 1080, icon 180 and marginEnd 0, x = 900.
            x = screenWidth - iconWidth - marginEnd
            val statusBarHeight = SystemBarHelper.instance.getStatusBarHeight()
            val visiableScreenHeight = screenHeight - statusBarHeight
            // y is measured below the status bar and leaves a 100 dp gap under the icon. With
            // height 2340, status bar 60 and icon 180, y is 2100 minus 100 dp in pixels.
            y = visiableScreenHeight - iconHeight - DensityUtil2.dpToPxByDensity(100f)
        }

        // 初始为隐藏状态，由 show() 显示
        visibility = GONE
    }

    override fun setFloatingViewClickListener(clickListener: FloatingViewClickListener) {
        this.clickListener = clickListener
        // The handler reads the field at click time, so clearing clickListener in remove()
        // silences clicks without unregistering the handler.
        setOnClickListener {
            this.clickListener?.onFloatingViewClick()
        }
    }

    /**
     * 加载图标布局并将小窗添加到 window
     */
    override fun add() {
        // An inflation or addView failure is only logged, and attached stays false.
        try {
            LayoutInflater
                .from(context)
                .inflate(iconLayoutResId, null)
                .let { view ->
                    addView(view, iconLayoutParamWidth, iconLayoutParamHeight)
                    // The window uses layoutParams as set in init or by earlier moves; attached
                    // becomes true only after this call succeeds.
                    windowManager.addView(this, layoutParams)
                    attached = true
                }
        } catch (e: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * 为 true 时不更新小窗位置
     */
    open fun isMoveBlocked(): Boolean {
        // Hook for subclasses: returning true makes updatePosition ignore both drags and snap
        // animation frames.
        return false
    }

    override fun remove() {
        // Cleared before removal, so a later click does nothing even if removeView throws and
        // attached stays true.
        clickListener = null
        try {
            windowManager.removeView(this)
            attached = false
        } catch (e: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun isAttached(): Boolean {
        return attached
    }

    override fun isShowing(): Boolean {
        return this.visibility == View.VISIBLE
    }

    private fun animateShow() {
        // A running animation is not restarted; the view only becomes visible at its current
        // alpha.
        if (isAnimating()) {
            visibility = View.VISIBLE
            return
        }
        // Fades from fully transparent to opaque over 200 ms.
        alpha = 0f
        visibility = View.VISIBLE
        animator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
            animator.addUpdateListener { animation ->
                alpha = animation.animatedValue as Float
            }
            animator.duration = 200
            animator.start()
        }
    }

    // 以动画将小窗从 (x0, y0) 移动 (dx, dy) 到吸附位置
    private fun animateToEdge(
        dx: Int,
        x0: Int,
        dy: Int,
        y0: Int
    ) {
        // A snap requested while any animation runs, including the fade-in, is dropped.
        if (!isAnimating()) {
            animator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
                animator.addUpdateListener { animation ->
                    val v = animation.animatedValue as Float
                    // Each frame moves a fraction v of the way; for example, x0 300, dx -300 and v
                    // 0.5 give x 150.
                    updatePosition(x0 + (dx * v).toInt(), y0 + (dy * v).toInt())
                }
                // 动画时长与水平移动距离成正比
                animator.duration = (abs(dx) * 500.0 / halfScreenWidth).toLong()
                animator.start()
            }
        }
    }

    open fun updatePosition(x: Int, y: Int) {
        if (isMoveBlocked()) {
            return
        }
        try {
            layoutParams.x = x
            layoutParams.y = y
            // On failure the error is logged, but layoutParams keeps the new x and y for the next
            // update.
            windowManager.updateViewLayout(this, layoutParams)
        } catch (e: Throwable) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, Log.getStackTraceString(e), null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun hide() {
        if (isAnimating()) {
            // end() jumps the animation to its final value, so a fade finishes at full alpha and a
            // snap at its edge before the view is hidden.
            animator?.end()
        }
        this.visibility = View.GONE
    }

    override fun show() {
        animateShow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While an animation runs the event is not consumed, so no drag, snap or click starts
        // mid-animation.
        if (isAnimating()) {
            return false
        }
        event ?: return false
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        // The mask drops the pointer index bits, so multi-touch actions compare as their base
        // action.
        val action = event.action and MotionEvent.ACTION_MASK
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownPoint.x = x
                touchDownPoint.y = y
                touchDownX = event.x
                tapPending = true
            }
            // A cancelled gesture snaps to the edge just as a release does.
            MotionEvent.ACTION_CANCEL -> {
                snapToEdge()
            }
            MotionEvent.ACTION_MOVE -> {
                handleDrag(x, y)
            }
            MotionEvent.ACTION_UP -> {
                snapToEdge()
            }
        }
        if (!isEnabled) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable
        }
        super.onTouchEvent(event)

        if (isClickable()) {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    // The press lasts for the system tap timeout. A move after that clears it, so
                    // a slow hold followed by a release is not a click.
                    pressDeadline = SystemClock.uptimeMillis() + pressDurationMillis
                    isPressed = true
                }
                MotionEvent.ACTION_UP -> {
                    if (isPressed && tapPending) {
                        // Sound effects are switched off for this one performClick and then
                        // restored, so the click plays no system sound.
                        val soundEffectsWereEnabled = isSoundEffectsEnabled
                        isSoundEffectsEnabled = false
                        performClick()
                        isSoundEffectsEnabled = soundEffectsWereEnabled
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (SystemClock.uptimeMillis() > pressDeadline) {
                        isPressed = false
                    }
                }
            }
            // A clickable view consumes the whole gesture, so later MOVE and UP events keep
            // arriving.
            return true
        }

        return isClickable
    }

    // 处理拖动事件：tapPending控制
    private fun handleDrag(x: Int, y: Int) {
        // The move that first exceeds the slop only ends the tap; the window starts following on
        // the next move.
        if (tapPending) {
            if (abs(x - touchDownPoint.x) > touchSlop ||
                abs(y - touchDownPoint.y) > touchSlop
            ) {
                // 移动距离超过 touchSlop，不再视为点击
                tapPending = false
            }
            return
        }
        // 手在拖动，移动小窗，使得触摸点处在小窗的中心点
        updatePosition(
            x - measuredWidth / 2,
            y - measuredHeight / 2
        )
    }

    // 根据手松开时小窗的实际位置，判断是向屏幕的左边吸附还是右边吸附
    open fun snapToEdge() {
        val location = IntArray(2)
        this.getLocationOnScreen(location)
        val width = this.measuredWidth
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        val screenW = dm.widthPixels
        val screenH = dm.heightPixels
        // The display metrics are re-read here, so the edge choice follows the current display
        // size.
        val halfScreenW = screenW / 2 + 1
        // 如果浮动窗口的 x+w/2 < 屏幕半宽，吸附到左侧，否则吸附到右侧
        val dx = if (location[0] + width / 2 < halfScreenW)
            // Example: screen 1080 (half 541), width 180, x 300. The centre is 390 < 541, so with
            // marginStart 0, dx is -300 toward the left.
            marginStart - location[0]
        else
            screenW - marginEnd - width - location[0]
        // 减去状态栏高度
        val statusBarHeight = SystemBarHelper.instance.getStatusBarHeight()
        // Window y is taken relative to the bottom of the status bar, and the animation starts
        // from this value.
        val visiableScreenHeight = location[1] - statusBarHeight
        // A window above marginTop is pushed down: 40 below the status bar with marginTop 100
        // gives dy 60. A window too close to the bottom gets a negative dy; otherwise its height
        // is kept.
        val dy = if (visiableScreenHeight < marginTop)
            marginTop - visiableScreenHeight
        else
            if (screenH - location[1] - measuredHeight < marginBottom)
                screenH - location[1] - measuredHeight - marginBottom
            else
                0
        this.animateToEdge(dx, location[0], dy, visiableScreenHeight)
    }

    /**
     * True only while the latest animator has started and is still running; false before the first
     * animation.
     */
    open fun isAnimating(): Boolean {
        return animator?.let { ani ->
            return ani.isStarted && ani.isRunning
        } ?: false
    }
}
