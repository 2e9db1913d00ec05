/*
 * Pauses each view model that forEachViewModel visits, in its iteration order.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.pauseAllViewModels() {
    forEachViewModel { it.pause() }
}
