/*
 * Creates a StatefulViewModel for a named module and integer type on the main dispatcher, passes
 * it to the stub's initViewModel, and returns it to the suspended caller.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.LocalStatefulViewModel
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.modularization.internal.ModuleRuntimeRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程加载 ViewModel
 */
internal suspend fun RemoteViewModelStub.loadViewModel(module: String, type: Int): StatefulViewModel = withContext(Dispatchers.Main) {
    val viewModel = LocalStatefulViewModel.create(ModuleRuntimeRegistry.getOrThrow(module), type)
    // Initialization happens before the return, so the caller gets an initialized model.
    this@loadViewModel.initViewModel(viewModel)
    return@withContext viewModel
}
