/*
 * Lists a view group's direct children by index, flattens the whole subtree depth-first with each
 * parent ahead of its descendants, and sets one long-click listener on the root and all
 * descendants.
 */
@file:JvmName("PLVViewGroupExt")

package com.pelrinex.foundationsdk.ext

import android.view.View
import android.view.ViewGroup

/**
 * [ViewGroup] 的扩展工具类
 */

fun ViewGroup.children(): List<View> {
    return (0 until childCount).map { index ->
        getChildAt(index)
    }
}

fun ViewGroup.flatChildren(): List<View> {
    return mutableListOf<View>().also {
        for (view in children()) {
            it.add(view)
            if (view is ViewGroup) {
                it.addAll(view.flatChildren())
            }
        }
    }
}

/**
 * Passing null clears the listener on every view in the tree.
 */
fun ViewGroup.setOnLongClickListenerRecursively(onLongClickListener: View.OnLongClickListener?) {
    setOnLongClickListener(onLongClickListener)
    flatChildren().forEach { it.setOnLongClickListener(onLongClickListener) }
}
