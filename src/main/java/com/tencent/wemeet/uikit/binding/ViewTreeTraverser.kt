/*
 * Depth-first, pre-order walk that calls the function on every descendant of a group but not on
 * the group itself.
 */
package com.tencent.wemeet.uikit.binding

import android.view.View
import android.view.ViewGroup

object ViewTreeTraverser {

    /**
     * 遍历视图树中所有View的辅助方法
     * @param group 要遍历的父组件
     */
    @JvmStatic
    fun walkViewTree(
        group: ViewGroup,
        function: (View) -> Unit
    ) {
        val count = group.childCount
        if (count <= 0) {
            return
        }
        for (i in 0 until count) {
            val child = group.getChildAt(i)
            function(child)
            if (child is ViewGroup) {
                // Recursion depth equals the nesting depth of the view tree.
                walkViewTree(child, function)
            }
        }
    }
}
