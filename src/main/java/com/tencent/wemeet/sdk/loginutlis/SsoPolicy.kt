/*
 * Login step for the SSO processor. It forwards the variant map as arguments, skips both readiness
 * checks so canLogin always passes, and accepts only SsoAuthParam.
 */
package com.tencent.wemeet.sdk.loginutlis

import android.content.Context
import android.os.Bundle
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam
import com.tencent.wemeet.sdk.base.BaseActivity

internal class SsoPolicy(private val variantMap: Variant.Map?) : AuthPolicy<SsoAuthParam>("SSO") {

    override fun buildArguments(context: Context): Bundle {
        // A null map yields an empty Bundle, not the logo and title defaults.
        return variantMap?.toBundle() ?: Bundle()
    }

    override fun checkPrepared(activity: BaseActivity, feedback: LoginFeedback) = true

    override fun checkAvailable(activity: BaseActivity, feedback: LoginFeedback) = true

    override fun parseResult(authParam: AuthParam): SsoAuthParam? = authParam as? SsoAuthParam
}
