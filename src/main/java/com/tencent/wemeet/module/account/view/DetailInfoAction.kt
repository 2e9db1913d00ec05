package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

// Callback from AccountPayInfoView.onBindDetailInfo; forwards action 4 to the view's model.
internal class DetailInfoAction(
    private val view: AccountPayInfoView
) : () -> Unit {
    override fun invoke() {
        // The value 4 is passed as is; it must match what the model's handle expects.
        view.getViewModel().handle(4)
    }
}
