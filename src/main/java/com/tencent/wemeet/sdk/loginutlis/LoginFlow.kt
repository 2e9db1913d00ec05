/*
 * Login step contract: attach a runner, check readiness, take the raw result, clear state and
 * expose cancel text.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.base.BaseActivity

internal interface LoginFlow {
    fun attach(runner: ActivityRunner)
    fun reset()
    fun canLogin(activity: BaseActivity, feedback: LoginFeedback): Boolean
    fun onSuccess(authParam: AuthParam?)
    val cancelMessage: Int
}
