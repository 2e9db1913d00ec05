/*
 * Resumes each view model that forEachViewModel visits, the counterpart of pausing.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

internal fun ViewModelLifecycle.resumeAllViewModels() {
    forEachViewModel { it.resume() }
}
