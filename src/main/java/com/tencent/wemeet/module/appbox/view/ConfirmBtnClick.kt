/*
 * Extension that, from a coroutine in the view's view-model scope, sends action 1047343 to its
 * view model.
 */
package com.tencent.wemeet.module.appbox.view

import com.tencent.wemeet.sdk.appcommon.coroutines.getViewModelScope
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import kotlinx.coroutines.launch

internal fun ThirdAppCooperationView.confirmBtnClick() {
    getViewModelScope(this).launch {
        val viewModel = getViewModel()
        viewModel.handle(1047343)
    }
}
