/*
 * Passes the auth code from a finished OAuth2 flow to the profile view model as event 272050. The
 * code is wrapped in a one-entry map under the ProfileWechatAuthFinishFields_kStringAuthCode key.
 */
package com.tencent.wemeet.module.account.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

class ProfileWechatAuthHandler(private val profileView: ProfileView) : Function1<OAuth2Param, Unit> {

    fun onWechatAuthResult(param: OAuth2Param) {
        profileView.getViewModel().handle(
            272050,
            Variant.ofMap(
                "ProfileWechatAuthFinishFields_kStringAuthCode" to param.authCode,
            ),
        )
    }

    override fun invoke(param: OAuth2Param) {
        onWechatAuthResult(param)
    }
}
