/*
 * Routes account callbacks, each arriving as an action, error code, message and Bundle, to an
 * optional AuthenticationCallback, and updates the shared authorization flag in TMState when the
 * auth state changes. authenticationCallback must be assigned before results arrive; until then,
 * login, logout and jump results are only logged and then dropped.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.callback.AuthenticationCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

class AccountMessageHandler : MessageHandler() {
    var authenticationCallback: AuthenticationCallback? = null

    override fun handleMessage(action: Const.Callback, errorCode: Int, msg: String?, result: Bundle?) {
        SDKLogUtils.debug { "account message action:$action errorCode:$errorCode msg:$msg result:$result" }

        when (action) {
            Const.Callback.LOGIN_RESULT -> {
                SDKLogUtils.debug { "login result: ${authenticationCallback != null}" }
                // A null message is passed on as an empty string, so callback implementations
                // never receive null.
                authenticationCallback?.onLogin(errorCode, msg ?: "")
            }
            Const.Callback.LOGOUT_RESULT -> {
                // A missing Bundle and a Bundle without a "type" key both fall back to logout type
                // 1.
                val type = result?.getInt("type", 1) ?: 1
                authenticationCallback?.onLogout(type, errorCode, msg ?: "")
            }
            Const.Callback.AUTH_STATE_CHANGED -> {
                // Without a Bundle, the TMState flag is left unchanged; a Bundle lacking
                // "is_logged_in" marks the state as not authorized.
                if (result != null) {
                    TMState.setAuthorized(
                        result.getBoolean(
                            "is_logged_in",
                            false
                        )
                    )
                }
            }
            Const.Callback.JUMP_URL_WITH_LOGIN_STATUS -> {
                authenticationCallback?.onJumpUrlWithLoginStatus(errorCode, msg ?: "")
            }
            else -> {}
        }
    }
}
