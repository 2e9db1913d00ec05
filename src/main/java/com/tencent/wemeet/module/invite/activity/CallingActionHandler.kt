/*
 * Forwards taps on the PSTN calling view to the dial view's view model as action codes. The
 * dial-pad tap is forwarded only when setKeyboardVisible(true) returns true.
 */
package com.tencent.wemeet.module.invite.activity

import com.tencent.wemeet.module.invite.view.PSTNCallingView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class CallingActionHandler(
    private val dialView: PSTNDialInviteDialView
) : PSTNCallingView.Callback {
    override fun onDialPadClick() {
        if (dialView.setKeyboardVisible(true)
        ) {
            dialView.viewModel.handle(627208616)
        }
    }

    override fun onInviteOtherClick() {
        dialView.viewModel.handle(47914995)
    }
}
