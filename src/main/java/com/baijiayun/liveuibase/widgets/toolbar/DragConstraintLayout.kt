/*
 * A ConstraintLayout that the user can drag around, clamped inside the screen or, if the
 * BJYUserParentContainer attribute is set, inside its parent's measured size. The bounds come from
 * updateScreenMetrics at construction and on each configuration change, and from the parent at
 * each ACTION_DOWN. All tracking happens in onInterceptTouchEvent using raw screen coordinates.
 * The view moves only after a 50 px threshold is crossed. After that it moves itself with layout()
 * and mirrors the new position into its margins.
 */
package com.baijiayun.liveuibase.widgets.toolbar

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.liveuibase.R
import kotlin.math.abs

class DragConstraintLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var screenWidth = 0
    private var screenHeight = 0
    private var lastTouchX = 0
    private var lastTouchY = 0
    /**
     * Offset of the latest ACTION_MOVE from the last applied touch point, in pixels, readable from
     * outside.
     */
    var deltaX = 0
        private set
    var deltaY = 0
        private set
    private var statusBarHeight = 0
    /**
     * Set on the first move that passes the threshold and cleared only at the next ACTION_DOWN.
     * While true, every move is applied whatever its size.
     */
    var isDragging = false
        private set
    private val dragThreshold = 50 // 拖动阈值
    private var useParentContainer = false

    init {
        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.BJYDragLayout)
            useParentContainer = ta.getBoolean(R.styleable.BJYDragLayout_BJYUserParentContainer, false)
            ta.recycle()
        }

        updateScreenMetrics(context)
    }

    /**
     * Compares the current position with the clamped one, so pushing against an edge yields no
     * movement. Example: left 100→130 and top 200→210 gives max(30, 10) = 30, which is below 50
     * and rejected unless already dragging.
     */
    private fun isMoveAllowed(curL: Int, newL: Int, curT: Int, newT: Int): Boolean {
        val delta = Math.max(abs(curL - newL), abs(curT - newT))
        return delta > dragThreshold || isDragging
    }

    /**
     * Bounds are the default display's pixel size. statusBarHeight stays 0 when the system dimen
     * is not found, and it is subtracted only in portrait.
     */
    private fun updateScreenMetrics(context: Context) {
        val dm = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels

        //获取通知栏高度
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏显示时，需要减去状态栏的高度
            screenHeight -= statusBarHeight
        }
    }

    /**
     * Width and height swap on rotation, so the bounds are recomputed. This replaces any
     * parent-container bounds until the next ACTION_DOWN.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateScreenMetrics(context)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 按下时重置拖动标志
                isDragging = false
                // 记录初始触摸位置
                lastTouchX = ev.rawX.toInt()
                lastTouchY = ev.rawY.toInt()
                // The parent's size is read at every press, so a parent resized since the last
                // drag is respected.
                if (useParentContainer && parent is ViewGroup) {
                    val parentGroup = parent as ViewGroup
                    // 使用父容器的宽高作为计算范围
                    screenWidth = parentGroup.measuredWidth
                    screenHeight = parentGroup.measuredHeight
                }
            }

            MotionEvent.ACTION_MOVE -> {
                // 计算移动距离
                deltaX = (ev.rawX.toInt() - lastTouchX)
                // lastTouch is not advanced while moves are rejected, so the offset keeps growing
                // from the press point until it passes the threshold.
                deltaY = (ev.rawY.toInt() - lastTouchY)

                // 计算新的位置
                var newLeft = left + deltaX
                var newTop = top + deltaY
                var newRight = right + deltaX
                var newBottom = bottom + deltaY

                // 边界检测
                if (newLeft < 0) {
                    newLeft = 0
                    newRight = width
                }
                if (newRight > screenWidth) {
                    newRight = screenWidth
                    newLeft = screenWidth - width
                }

                if (newTop < 0) {
                    newTop = 0
                    newBottom = height
                }
                if (newBottom > screenHeight) {
                    newBottom = screenHeight
                    newTop = screenHeight - height
                }

                // 判断移动距离是否大于阈值
                if (isMoveAllowed(left, newLeft, top, newTop)) {
                    // The view is moved at once, and the margins are set to the same position so
                    // that a parent honoring margins keeps it there on its next layout.
                    layout(newLeft, newTop, newRight, newBottom)
                    if (layoutParams is MarginLayoutParams) {
                        val mlp = layoutParams as MarginLayoutParams
                        // 设置新的左边距
                        mlp.leftMargin = newLeft
                        // 设置新的上边距
                        mlp.topMargin = newTop
                        // 设置新的右边距，确保右边缘不会超出屏幕
                        mlp.rightMargin = screenWidth - newRight
                        // 设置新的下边距，确保下边缘不会超出屏幕
                        mlp.bottomMargin = screenHeight - newBottom
                    }
                    lastTouchX = ev.rawX.toInt()
                    lastTouchY = ev.rawY.toInt()
                    isDragging = true // 标志为拖动状态
                }
            }

            // After a drag, intercepting the up stops the child that got the press from receiving
            // it as a tap. Otherwise the up passes through.
            MotionEvent.ACTION_UP -> return isDragging
        }
        // DOWN and MOVE are never intercepted themselves, so children keep receiving them during a
        // drag.
        return super.onInterceptTouchEvent(ev)
    }
}
