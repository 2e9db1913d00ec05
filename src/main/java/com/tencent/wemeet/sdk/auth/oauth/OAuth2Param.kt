/*
 * Auth result carrying an authorization code; toString shows only the code, omitting method and
 * state.
 */
package com.tencent.wemeet.sdk.auth.oauth

open class OAuth2Param(
    val authCode: String,
    override val method: String,
    @Suppress("UNUSED") private val state: String = "",
) : AuthParam() {
    override fun toString(): String {
        return "OAuth2Param(authCode='$authCode')"
    }
}
