/*
 * Singleton front for native authentication. login validates the param and passes only the auth
 * code to nativeAuth, while autoAuth calls native code directly. Listener lists use
 * CopyOnWriteArrayList, so adds can happen while another thread iterates. A listener added twice
 * is stored twice.
 */
package com.tencent.wemeet.sdk.auth.toid

import com.tencent.wemeet.sdk.auth.oauth.AuthParam
import com.tencent.wemeet.sdk.auth.oauth.OAuth2Param
import java.util.concurrent.CopyOnWriteArrayList

object ToidPlugin {

    private var authListeners = CopyOnWriteArrayList<ToidListener>()
    private var stateListeners = CopyOnWriteArrayList<ToidStateListener>()

    /**
     * JNI method: calling it before the native library is loaded throws UnsatisfiedLinkError.
     */
    private external fun nativeAutoAuth()

    /**
     * 尝试自动完成认证。
     */
    fun autoAuth() {
        nativeAutoAuth()
    }

    /**
     * 添加认证结果监听器
     */
    fun addAuthListener(listener: ToidListener) {
        authListeners.add(listener)
    }

    private external fun nativeAuth(authCode: String)

    /**
     * 认证登录。
     */
    fun login(authParam: AuthParam) {
        // Only OAuth2Param is accepted; any other type throws UnsupportedOperationException. An
        // empty code throws IllegalArgumentException before nativeAuth is reached.
        if (authParam is OAuth2Param) {
            if (authParam.authCode.isEmpty()) {
                throw IllegalArgumentException("invalid authCode = ${authParam.authCode}")
            }
            nativeAuth(authParam.authCode)
        } else {
            throw UnsupportedOperationException("unsupported login method: ${authParam.method}")
        }
    }

    private external fun nativeLogout()

    /**
     * 添加授权状态改变监听器
     */
    fun addStateListener(listener: ToidStateListener) {
        stateListeners.add(listener)
    }

}
