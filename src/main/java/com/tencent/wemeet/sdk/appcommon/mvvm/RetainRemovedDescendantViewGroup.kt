/*
 * Default casts let an implementing ViewGroup act as its own ViewGroup and View, and removal goes
 * through removeView.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup

/**
 * 由 ViewGroup 实现；默认把自身当作 ViewGroup 和 View 使用
 */
interface RetainRemovedDescendantViewGroup {
    /**
     * Throws ClassCastException if the implementer is not a ViewGroup.
     */
    val asViewGroup: ViewGroup get() = this as ViewGroup

    val detachedDescendantViewOwner: View get() = this as View
}

fun RetainRemovedDescendantViewGroup.removeViewPermanently(view: View) =
    asViewGroup.removeView(view)
