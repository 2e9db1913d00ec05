/*
 * Receives each lifecycle event ViewModelLifecycle dispatches, together with the view and view
 * model involved.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel

interface ViewModelLifecycleListener {
    fun onViewModelLifecycleEvent(
        event: ViewModelLifecycleEvent,
        view: MVVMView<*>,
        viewModel: StatefulViewModel
    )
}
