/*
 * Detaches every tracked view from its model, then destroys that model, and finally empties
 * mvvmViews.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.detachAndDestroyAllViewModels(reason: String) {
    forEachViewAndViewModel { view, model ->
        detachViewModel(view, model, reason)
        model.destroy()
    }
    this.mvvmViews.clear()
}
