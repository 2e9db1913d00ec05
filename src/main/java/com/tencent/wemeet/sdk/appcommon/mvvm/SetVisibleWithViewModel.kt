/*
 * Waits on the stub's viewModel, then passes the visibility flag to it.
 */
package com.tencent.wemeet.sdk.appcommon.mvvm

/** 调用 viewModel 的 setVisible */
internal suspend fun RemoteViewModelStub.setVisibleWithViewModel(visible: Boolean) {
    val viewModel = viewModel.await()
    viewModel.setVisible(visible)
}
