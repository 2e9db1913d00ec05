/*
 * Casts an _MVVMViewGroup to its ViewGroup and looks up a child view by reference in the context's
 * table.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup

@Suppress("UNCHECKED_CAST")
fun <V> _MVVMViewGroup<V, *>.asViewGroup(): V where V : ViewGroup, V : MVVMViewGroup<V> {
    return this as V
}

val _MVVMViewGroup<*, *>.asViewGroup: ViewGroup
    get() = this as ViewGroup

fun _MVVMViewGroup<*, *>.getChildViewFromRef(ref: Long): View? {
    return mvvmContext.childrenRefTable.get(ref)
}
