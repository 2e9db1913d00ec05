/*
 * Hands a view model being destroyed to a lifecycle callback's onDestroy as a single reusable
 * function object.
 */
package com.tencent.wemeet.sdk.appcommon

internal object RemoteStatefulViewModelDestroy : (StatefulViewModel.LifecycleCallback, StatefulViewModel) -> Unit {
    override fun invoke(callback: StatefulViewModel.LifecycleCallback, model: StatefulViewModel) {
        return callback.onDestroy(model)
    }
}
