/*
 * Waits on the stub's viewModel, then passes the router params to setUpdateRouterParams.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

import com.tencent.wemeet.sdk.appcommon.Variant

/** 调用 viewModel 的 setUpdateRouterParams */
internal suspend fun RemoteViewModelStub.updateRouterParamsWithViewModel(params: Variant) {
    val viewModel = viewModel.await()
    viewModel.setUpdateRouterParams(params)
}
