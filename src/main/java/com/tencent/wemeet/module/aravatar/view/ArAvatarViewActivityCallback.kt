/*
 * A no-argument callback that sends one fixed command code to the avatar view's view model.
 */
package com.tencent.wemeet.module.aravatar.view

import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ArAvatarViewActivityCallback(
    private val avatarView: ArAvatarView
) : () -> Unit {

    override fun invoke() {
        avatarView.getViewModel().handle(310253)
    }

}
