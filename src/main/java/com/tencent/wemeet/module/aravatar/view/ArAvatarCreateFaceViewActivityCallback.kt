/*
 * A no-argument callback that, when invoked, sends one fixed command code to the create-face
 * view's view model.
 */
package com.tencent.wemeet.module.aravatar.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ArAvatarCreateFaceViewActivityCallback(
    private val createFaceView: ArAvatarCreateFaceView
) : () -> Unit {

    override fun invoke() {
        createFaceView.getViewModel().handle(708468)
    }

}
