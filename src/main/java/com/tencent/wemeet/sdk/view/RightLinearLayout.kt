/*
 * Places horizontal children in a row from the left padding, walking them from last to first so
 * the last child ends up leftmost. Vertical orientation uses LinearLayout's own layout.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

class RightLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private fun layoutChildrenRight(top: Int, bottom: Int) {
        val paddingTop = paddingTop  // 计算顶部填充
        val paddingBottom = paddingBottom // 计算底部填充
        // Despite its name, this is the vertical space inside the padding: bottom − top = 100 with
        // 10px padding on each side gives 80.
        val childTop = bottom - top - paddingTop - paddingBottom  // 计算子视图可用的垂直空间
        val childCount = childCount  // 获取子视图数量
        var paddingLeft = paddingLeft  // 计算左侧填充
        for (i in childCount - 1 downTo 0) {  // 从最后一个子视图向前遍历
            val child = getChildAt(i)  // 获取当前子视图
            if (child == null || child.visibility == GONE) {  // 跳过不可见的子视图
                continue
            }
            val childWidth = child.measuredWidth  // 获取子视图的测量宽度
            val childHeight = child.measuredHeight  // 获取子视图的测量高度
            val params = child.layoutParams as LayoutParams  // 获取子视图的布局参数
            var gravity = params.gravity  // 获取子视图的重力
            // A negative gravity, LinearLayout's unset value, is treated as center vertical.
            if (gravity < 0) {
                gravity = Gravity.CENTER_VERTICAL  // 默认垂直居中
            }
            // Centering example: 80px of space and a 20px child give (80 − 20) / 2 + 10 = 40, plus
            // topMargin minus bottomMargin. Any other vertical gravity pins the top to paddingTop
            // and ignores the margins.
            val childrenTop = if (gravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.CENTER_VERTICAL) {
                // 计算子视图的顶部位置以垂直居中
                (childTop - childHeight) / 2 + paddingTop + params.topMargin - params.bottomMargin
            } else {
                paddingTop
            }
            val cl = paddingLeft + params.leftMargin  // 计算子视图的左侧位置
            val cr = cl + childWidth  // 计算子视图的右侧位置
            child.layout(cl, childrenTop, cr, childrenTop + childHeight)  // 布局子视图
            // The next child starts after this child's width and right margin, and GONE children
            // take no space.
            paddingLeft = cl + childWidth + params.rightMargin  // 更新左侧位置
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (orientation == VERTICAL) {
            super.onLayout(changed, l, t, r, b)
        } else {
            layoutChildrenRight(t, b)
        }
    }
}
