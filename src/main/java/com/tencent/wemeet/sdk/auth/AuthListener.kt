/*
 * Callbacks a login processor sends during authentication. Only onSuccess has a default, empty
 * body.
 */
package com.tencent.wemeet.sdk.auth

import com.tencent.wemeet.sdk.auth.oauth.AuthParam

interface AuthListener<AuthParamsType : AuthParam> {
    fun onProgress(current: Int, total: Int)
    fun onSuccess(param: AuthParamsType?) {}
    fun onError(code: Int, msg: String)
    fun onStart()
    fun onFinish()
}
