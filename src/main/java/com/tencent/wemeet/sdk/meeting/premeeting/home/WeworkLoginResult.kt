/*
 * Hands Wework OAuth2 login parameters to the guide view's applyAuthInfo, the same path that
 * WeChatLoginResult uses.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

private class WeworkLoginResult(private val view: GuideModelView) : (OAuth2Param) -> Unit {
    override fun invoke(oauth2Param: OAuth2Param) {
        view.applyAuthInfo(oauth2Param)
    }
}
