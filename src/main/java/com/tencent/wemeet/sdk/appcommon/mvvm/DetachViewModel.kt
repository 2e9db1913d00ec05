/*
 * Detaches a view from whatever model its own getViewModel currently returns.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.detachViewModel(view: MVVMView<*>, reason: String) {
    detachViewModel(view, view.getViewModel(), reason)
}
