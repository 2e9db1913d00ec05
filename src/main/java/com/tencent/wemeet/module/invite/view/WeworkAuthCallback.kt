/*
 * Callable as a plain function; each call passes the OAuth2 result's auth code to the view model
 * as event 421672843, under the key "auth_code".
 */
package com.tencent.wemeet.module.invite.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

// 企微授权结果回调
class WeworkAuthCallback(private val view: InmeetingInviteWeworkView): Function1<OAuth2Param, Unit> {
    override fun invoke(oAuth2Param: OAuth2Param) {
        view.getViewModel().handle(421672843,
            Variant.ofMap("auth_code" to oAuth2Param.authCode))
    }
}
