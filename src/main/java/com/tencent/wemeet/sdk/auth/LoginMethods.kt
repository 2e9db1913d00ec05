/*
 * Maps login method names to processor instances that are created once, when the companion object
 * loads: TOID_AUTO and SSO. Callers look up a processor by name, and an unknown name fails with
 * IllegalArgumentException.
 */
package com.tencent.wemeet.sdk.auth

import android.annotation.SuppressLint
import android.content.Context
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.impl.SsoLoginPlugin
import com.tencent.wemeet.sdk.auth.impl.ToidAuthPlugin
import com.tencent.wemeet.sdk.auth.oauth.AuthParam

class LoginMethods {
    companion object {
        @SuppressLint("StaticFieldLeak")
        private val mContext: Context = AppContextHolder.getAppContext().applicationContext

        var loginProcessors: Map<String, LoginProcessor<out AuthParam>> = mutableMapOf(
            "TOID_AUTO" to ToidAuthPlugin(),
            "SSO" to SsoLoginPlugin()
        )
        private set

        /**
         * The stored processors have an out-projected parameter type, so this unchecked cast
         * widens them to AuthParam. Listeners added through the result are not checked against the
         * processor's real parameter type.
         */
        fun getProcessor(name: String): LoginProcessor<AuthParam> {
            require(loginProcessors.containsKey(name)) { "unknown login method $name" }
            @Suppress("UNCHECKED_CAST")
            return loginProcessors[name] as LoginProcessor<AuthParam>
        }
    }
}
