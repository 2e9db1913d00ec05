/*
 * Adapts a two-argument function call into StatefulViewModel.LifecycleCallback.onDetached, so
 * detach notifications can be passed around as a plain function value.
 */
package com.tencent.wemeet.sdk.appcommon

// 转发到 StatefulViewModel.LifecycleCallback.onDetached 的函数引用
internal object RemoteStatefulViewModelDetached : (StatefulViewModel.LifecycleCallback, StatefulViewModel) -> Unit {

    override fun invoke(callback: StatefulViewModel.LifecycleCallback, viewModel: StatefulViewModel) {
        callback.onDetached(viewModel)
    }
}
