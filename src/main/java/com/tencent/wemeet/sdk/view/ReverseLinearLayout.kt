/*
 * Reverses the child order only around LinearLayout's measure pass and restores it afterwards.
 * Children are therefore measured last to first, while layout and drawing keep the original order.
 */
package com.tencent.wemeet.sdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * 把 ChildCount 的 View 逆序展示
 */
open class ReverseLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * 根据 ChildCount 重新排序
     */
    private fun reverseChildren() {
        val lastViewIndex = childCount - 1
        // Moving each earlier child to the end reverses the list: with A,B,C, i=1 gives A,C,B and
        // then i=0 gives C,B,A. With zero or one child the loop does not run.
        for (i in (childCount - 2) downTo 0) {
            getChildAt(i).let {
                detachViewFromParent(i)
                attachViewToParent(it, lastViewIndex, it.layoutParams)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        reverseChildren()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        reverseChildren()
    }
}
