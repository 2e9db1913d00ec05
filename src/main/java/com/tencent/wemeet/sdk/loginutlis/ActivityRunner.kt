/*
 * Listens for AuthParam results and runs blocks with a BaseActivity receiver that the implementer
 * supplies.
 */
package com.tencent.wemeet.sdk.loginutlis

import com.tencent.wemeet.sdk.auth.AuthListener
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.base.BaseActivity

internal interface ActivityRunner : AuthListener<AuthParam> {
    fun runOnActivity(function: BaseActivity.() -> Unit)
}
