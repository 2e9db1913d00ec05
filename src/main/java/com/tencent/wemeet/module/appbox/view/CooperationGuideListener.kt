package com.tencent.wemeet.module.appbox.view

/** The user confirmed the collaboration guide: the cooperation view reports it to its view model. */
class CooperationGuideListener(private val view: ThirdAppCooperationView) : () -> Unit {
    override fun invoke() = view.confirmBtnClick()
}
