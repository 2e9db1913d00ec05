/*
 * Adds a rubber-band effect to a horizontal scroll view. Dragging past either end shifts the
 * content view itself, and releasing animates it back. The layout must be this view, then a
 * ViewGroup, then the content view (inner); onFinishInflate finds these. When canMove is true,
 * onTouchEvent passes each event to handleTouch and then to the superclass. A drag is divided by
 * 2.5 and scrolls normally until an edge is reached. At an edge, inner's untouched rectangle is
 * saved in normal and inner is laid out shifted. On ACTION_UP, snapBack restores the saved
 * rectangle with an animation and empties normal. An empty normal means inner is not shifted.
 */
package com.tencent.wemeet.sdk.base.widget.actionsheet

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.HorizontalScrollView

/**
 * 水平方向的可拖拽回弹ScrollView
 */
class ElasticHorScrView : HorizontalScrollView {
    /**
     * inner为主要移动对象 此会跟随手指移动而移动
     */
    var inner: View? = null

    /**
     * 直接子ViewGroup，inner为其第一个子View
     */
    var vGroup: ViewGroup? = null

    // 记下移动前的位置
    var normal = Rect()

    /**
     * 记录触控点的各种位置信息
     */
    var posX = 0f

    /**
     * 是否可自由移动
     */
    var canMove = false

    /**
     * 回弹动画持续时间
     */
    val time = 300

    /**
     * 牛X的阻尼系数
     */
    val divider = 2.5

    var mLeft = 0
    /**
     * Reset on every ACTION_UP, so the first ACTION_MOVE of a new drag takes its own x as the
     * start and moves nothing on that event.
     */
    var firstTouch = true

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * 回弹动画回弹到原位置
     */
    private fun snapBack() {
        // The start delta is read before relayout. If normal.left is 0 and inner was dragged to
        // 40, the view slides from +40 back to 0 over 300 ms while its layout is already restored.
        val ta: Animation = TranslateAnimation(
            (
                inner!!.left.toFloat()
                ),
            normal.left.toFloat(),
            0f,
            0f
        )
        ta.duration = time.toLong()
        inner!!.setAnimation(ta)
        inner!!.layout(normal.left, normal.top, normal.right, normal.bottom)
        // Emptying normal marks inner as back in place, so the next edge drag saves a fresh
        // rectangle.
        normal.setEmpty()
    }

    /**
     * 是否移动了布局,根据是否有偏移来判断是否启动动画
     */
    private fun isMoved(): Boolean {
        return !normal.isEmpty
    }

    /**
     * 判定是否滚到了边界
     */
    private fun isAtEdge(): Boolean {
        // 若inner内的总宽度 - HorizontalScrollView外的总宽度 = 自身总位移（往左滑至最尽头）
        // 或scrollX为0，则认为到达边界
        val scrollDis = inner!!.measuredWidth - width
        val scrollX = scrollX
        return scrollX == 0 || scrollDis == scrollX
    }

    /**
     * 触摸事件处理
     */
    private fun handleTouch(ev: MotionEvent) {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                posX = ev.x
            }
            MotionEvent.ACTION_UP -> {
                if (isMoved()) {
                    snapBack()
                }
                firstTouch = true
            }
            MotionEvent.ACTION_MOVE -> {
                if (firstTouch) {
                    // 手指放下时的横坐标位置
                    posX = ev.x
                    firstTouch = false
                }

                // 手指当前位置的横坐标
                val curX = ev.x
                // 得出移动的距离
                val offsetX = ((posX - curX) / divider).toInt()
                posX = curX
                // 是否移动到了最左边和最右边的界限
                if (isAtEdge()) {
                    // The rectangle is saved only on the first frame at an edge, so normal keeps
                    // the unshifted position for the whole drag.
                    if (normal.isEmpty) {
                        // 保存坐标值
                        normal[inner!!.left, inner!!.top, inner!!.right] =
                            inner!!.bottom
                    }

                    // 在边界处继续拖动时平移inner
                    val maxOffset = inner!!.measuredWidth - width
                    val scrollX = scrollX
                    // inner is shifted only when dragged outward: the finger moves right at the
                    // left edge, or left at the right edge. An inward drag at an edge neither
                    // shifts nor scrolls here.
                    val isLayout = scrollX == 0 && offsetX < 0 || maxOffset == scrollX && offsetX > 0
                    if (isLayout) {
                        inner!!.layout(
                            (inner!!.left - offsetX), inner!!.top,
                            inner!!.right - offsetX, inner!!.bottom
                        )
                    }
                } else {
                    // 未到边界时正常滚动
                    scrollBy(offsetX, 0)
                }
            }
        }
    }

    fun setMove(canMove: Boolean) {
        this.canMove = canMove
    }

    /**
     * 根据先前配置 找到结构树的各种嵌入
     */
    public override fun onFinishInflate() {
        // The first child must be a ViewGroup; otherwise vGroup stays null and the !! on the next
        // check throws.
        if (childCount > 0 && getChildAt(0) is ViewGroup) {
            vGroup = getChildAt(0) as ViewGroup
        }
        if (vGroup!!.childCount > 0) {
            inner = vGroup!!.getChildAt(0)
        }
        super.onFinishInflate()
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Touch handling is off by default: until setMove(true), events are refused and the
        // superclass never sees them.
        if (!canMove) {
            return false
        }
        handleTouch(ev)
        return super.onTouchEvent(ev)
    }
}
