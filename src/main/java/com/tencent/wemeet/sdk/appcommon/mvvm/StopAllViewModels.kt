/*
 * Stops each visited model, and only when setInvisible is true also marks it invisible.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.stopAllViewModels(setInvisible: Boolean = false) =
    forEachViewModel {
        it.stop()
        if (setInvisible) {
            it.setVisible(false)
        }
    }
