/*
 * Click callback for the dial view's banner info that forwards one fixed action to the view model.
 */
package com.tencent.wemeet.module.invite.activity

import android.view.View
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class BannerInfoClickHandler(private val dialView: PSTNDialInviteDialView) : (View) -> Unit {
    override fun invoke(view: View) {
        dialView.getViewModel().handle(879723487)
    }
}
