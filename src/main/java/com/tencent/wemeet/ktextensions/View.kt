/*
 * Extension helpers for Android views: resource lookup through the view's context, window and
 * screen coordinates, margin-aware vertical stacking, touch-area enlargement, subtree listing,
 * throttled clicks and an orientation check.
 */
package com.tencent.wemeet.ktextensions

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children

fun View.getColor(@ColorRes colorRes: Int): Int {
    return context.getColorCompat(colorRes)
}

fun View.getDrawable(@DrawableRes id: Int): Drawable? {
    return ResourcesCompat.getDrawable(context.resources, id, null)
}

/**
 * Each read allocates a new array and Point holding the position at that moment; locationOnScreen
 * below works the same way.
 */
val View.locationInWindow: Point
    get() {
        val location = intArrayOf(0, 0)
        getLocationInWindow(location)
        return Point(location[0], location[1])
    }

val View.locationOnScreen: Point
    get() {
        val location = intArrayOf(0, 0)
        getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

/**
 * Null when the view is null or its layout params carry no margins; the offset functions here then
 * treat both margins as 0.
 */
fun View?.getMarginParams(): ViewGroup.MarginLayoutParams? {
    return (this?.layoutParams as? ViewGroup.MarginLayoutParams)
}

// 扩展View的touch区域（将指定View的touch区域向外扩展指定像素）。
fun View.expandTouchArea(size: Int = 20) {
    // The cast throws if the view has no parent or its parent is not a View.
    val parent = parent as View
    // Posted so the hit rectangle is read after layout; e.g. a 40-pixel view at (100,100) with
    // size 20 gets touch bounds (80,80)-(160,160) in parent coordinates.
    parent.post {
        val rect = Rect()
        getHitRect(rect)
        rect.top -= size
        rect.left -= size
        rect.bottom += size
        rect.right += size
        // The parent keeps a single TouchDelegate, so expanding a second child of the same parent
        // replaces the first.
        parent.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * Pre-order depth-first walk: each view is added before its descendants, so the root comes first
 * in the list.
 */
private fun collectViewTree(
    result: MutableList<View>,
    view: View
) {
    result.add(view)
    if (view is ViewGroup) {
        for (child in view.children) {
            collectViewTree(result, child)
        }
    }
}

val View.viewTreeChildren: List<View>
    get() {
        val viewList = ArrayList<View>()
        collectViewTree(viewList, this)
        return viewList
    }

/**
 * 将View上下平移，使其底部（含bottomMargin）对齐到指定位置，返回其顶部（含topMargin）的位置；View为null时直接返回pos
 */
fun View?.offsetToAbove(pos: Int) : Int {
    if (this == null) {
        return pos
    }
    val lp = getMarginParams()
    // E.g. pos 500, bottomMargin 10 and bottom 400 give offset 90, moving the view down so its
    // bottom sits at 490.
    val offset = pos - (lp?.bottomMargin?:0) - this.bottom
    if (offset != 0) {
        ViewCompat.offsetTopAndBottom(this, offset)
    }
    return this.top - (lp?.topMargin?:0)
}

/**
 * 将View上下平移，使其顶部（含topMargin）对齐到指定位置，返回其底部（含bottomMargin）的位置；View为null时直接返回pos
 */
fun View?.offsetToBelow(pos: Int) : Int {
    if (this == null) {
        return pos
    }
    val lp = getMarginParams()
    // Mirror of offsetToAbove: the returned bottom plus bottomMargin is where the next view below
    // should start, so calls can be chained.
    val offset = pos + (lp?.topMargin?:0) - this.top
    if (offset != 0) {
        ViewCompat.offsetTopAndBottom(this, offset)
    }
    return this.bottom + (lp?.bottomMargin?:0)
}

/**
 * 设置可以防抖动的ClickListener（指定时间以内只会触发一次点击事件），默认时间为300ms。
 */
fun View.setOnThrottleClickListener(onClickListener: View.OnClickListener, clickInterval: Int = 300) {
    this.setOnClickListener(OnThrottleClickListener(onClickListener, clickInterval))
}

/**
 * 设置可以防抖动的ClickListener（指定时间以内只会触发一次点击事件），默认时间为300ms。
 */
fun View.setOnThrottleClickListener(clickInterval: Int = 300, func: (View) -> Unit) {
    this.setOnClickListener(OnThrottleClickListener(View.OnClickListener { func.invoke(it) }, clickInterval))
}

/**
 * 屏幕方向。是否为竖屏。
 */
fun View.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/** Function form of [viewTreeChildren], as callers write it. */
@JvmName("viewTreeChildrenOf")
fun View.getViewTreeChildren(): List<View> = viewTreeChildren
