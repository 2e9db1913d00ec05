/*
 * Supplies ViewTreeLifecycleManager instances: the root one, every known one, and the one
 * responsible for a given view, whose parent defaults to the view's current parent.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

interface ViewTreeLifecycleProvider {
    fun getAllViewTreeLifecycleManagers(): Iterable<ViewTreeLifecycleManager<ViewGroup>>
    fun getRootViewTreeLifecycleManager(): ViewTreeLifecycleManager<ViewGroup>
    fun getViewTreeLifecycleManager(view: View, parent: ViewParent? = view.parent): ViewTreeLifecycleManager<ViewGroup>
}
