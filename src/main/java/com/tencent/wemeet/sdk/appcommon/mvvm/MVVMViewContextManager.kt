/*
 * Listens to the view-model lifecycle from construction on, attaching a view's context at
 * PRE_CREATE and removing it at DESTROYED, so the context exists for the whole life of the view
 * model; other events are ignored.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

/**
 * 用来保证在 ViewModel 触发 onCreate 之前，View 已经就绪
 */
internal class MVVMViewContextManager(private val mvvmLifecycle: MVVMLifecycle) : ViewModelLifecycleListener {
    init {
        mvvmLifecycle.viewModelLifecycle.addLifecycleListener(this)
    }

    override fun onViewModelLifecycleEvent(
        event: ViewModelLifecycleEvent,
        view: MVVMView<*>,
        viewModel: StatefulViewModel
    ) {
        when (event) {
            is ViewModelLifecycleEvent.PRE_CREATE -> { // Pre Create
                // A repeated PRE_CREATE for the same view throws MVVMContextExistsException from
                // attach.
                MVVMViewContext.attach(view, mvvmLifecycle)
            }

            is ViewModelLifecycleEvent.CREATED -> { // On Create
            }

            is ViewModelLifecycleEvent.ATTACHED -> {
            }

            is ViewModelLifecycleEvent.DETACHED -> {
            }

            is ViewModelLifecycleEvent.DESTROYED -> { // On Destroy
                // Fails the check if no context was attached.
                MVVMViewContext.detach(view)
            }
        }
    }
}
