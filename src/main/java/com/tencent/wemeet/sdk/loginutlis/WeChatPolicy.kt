/*
 * Login step for the WX processor: only the processor's availability is checked, with its own
 * failure toast, and only OAuth2Param results are accepted.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import com.tencent.wemeet.sdk.base.BaseActivity

internal class WeChatPolicy : AuthPolicy<OAuth2Param>("WX") {
    override val failureMessage: Int get() = R.string.wm_wechat_not_installed

    override fun checkAvailable(activity: BaseActivity, feedback: LoginFeedback) = true

    override fun parseResult(authParam: AuthParam): OAuth2Param? = authParam as? OAuth2Param
}
