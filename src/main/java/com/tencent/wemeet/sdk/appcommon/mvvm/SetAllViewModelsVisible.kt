/*
 * Sets the internal visibility of every visited view, ignoring each paired model.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.setAllViewModelsVisible(visible: Boolean) {
    forEachViewAndViewModel { view, _ -> view.setVisibleInternal(visible) }
}
