/*
 * Hands an attached view model to a lifecycle callback's onAttached as a single reusable function
 * object.
 */
package com.tencent.wemeet.sdk.appcommon

internal object RemoteStatefulViewModelAttached : (StatefulViewModel.LifecycleCallback, StatefulViewModel) -> Unit {
    override fun invoke(callback: StatefulViewModel.LifecycleCallback, model: StatefulViewModel) {
        return callback.onAttached(model)
    }
}
