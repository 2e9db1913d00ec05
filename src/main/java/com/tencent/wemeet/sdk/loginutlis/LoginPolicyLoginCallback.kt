/*
 * When run with an activity, it first hands the result callback to the policy and then starts the
 * policy's login with arguments built from that activity.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.base.BaseActivity

internal class LoginPolicyLoginCallback(
    private val policy: AuthPolicy<Any>,
    private val callback: (Any) -> Unit
): (BaseActivity) -> Unit {
    override fun invoke(activity: BaseActivity) {
        policy.setResultCallback(callback)
        policy.authProcessor.login(activity, policy.buildArguments(activity))
    }
}
