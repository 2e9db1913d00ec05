/*
 * Hands WeChat OAuth2 login parameters to the guide view's applyAuthInfo, as WeworkLoginResult
 * does.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home

import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param

private class WeChatLoginResult(private val view: GuideModelView) : (OAuth2Param) -> Unit {
    override fun invoke(oauth2Param: OAuth2Param) {
        view.applyAuthInfo(oauth2Param)
    }
}
