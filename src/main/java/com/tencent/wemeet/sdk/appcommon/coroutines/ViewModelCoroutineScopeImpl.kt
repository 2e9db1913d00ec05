/*
 * Ties a coroutine scope to a StatefulViewModel: the context is cancelled if the view model is
 * already destroyed at construction, or on onDestroy, which fires after register() has added this
 * object as a lifecycle listener.
 */
package com.tencent.wemeet.sdk.appcommon.coroutines

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

internal class ViewModelCoroutineScopeImpl(
    private val viewModel: StatefulViewModel,
    override val coroutineContext: CoroutineContext
) : StatefulViewModel.LifecycleCallback, CoroutineScope {

    init {
        if (viewModel.destroyed) {
            // 构造时传入的 vm 已被销毁，直接取消协程
            coroutineContext.cancel()
        }
    }

    override fun onAttached(vm: StatefulViewModel) {
    }

    override fun onDetached(vm: StatefulViewModel) {
    }

    override fun onDestroy(vm: StatefulViewModel) {
        coroutineContext.cancel()
        vm.removeLifecycleListener(this)
    }

    fun register() {
        // Rechecks destroyed on the main thread, so a view model destroyed since construction
        // cancels the scope rather than gaining a listener.
        this.launch(Dispatchers.Main.immediate) {
            if (viewModel.destroyed) {
                this@ViewModelCoroutineScopeImpl.cancel()
            } else {
                viewModel.addLifecycleListener(this@ViewModelCoroutineScopeImpl)
            }
        }
    }
}
