/*
 * Applies visibility to one view through setVisibleInternal, touching no model.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.setVisible(view: MVVMView<*>, visible: Boolean) {
    view.setVisibleInternal(visible)
}
