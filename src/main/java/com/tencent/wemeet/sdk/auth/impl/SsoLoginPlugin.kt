/*
 * Login processor that always reports itself installed and available and, when given a bundle,
 * turns its sso_auth_code into an SsoAuthParam success.
 */
package com.tencent.wemeet.sdk.auth.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle

import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.auth.LoginProcessor
import com.tencent.wemeet.sdk.auth.oauth.SsoAuthParam

class SsoLoginPlugin : LoginProcessor<SsoAuthParam>() {
    companion object {}

    override fun isInstalled(context: Context) = true

    override fun isAvailable() = true

    override fun login(activity: Activity, extra: Bundle?): Int {
        // Finish is signalled first, before the bundle is inspected, on every path.
        notifyFinish()
        // With a null bundle nothing else is notified and 0 is returned; a missing or empty code
        // gives -1.
        if (extra != null) {
            // 如果有带 auth_code，则直接回传
            val authCode = extra.getString("sso_auth_code")
            if (authCode.isNullOrEmpty()) {
                notifyError(-1, "no sso_auth_code")
                return -1
            } else {
                notifySuccess(SsoAuthParam(extra.toVariant()))
            }
        }
        return 0
    }
}
