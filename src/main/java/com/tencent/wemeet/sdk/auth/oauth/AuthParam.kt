/*
 * Base type for auth results, each naming its login method string.
 */
package com.tencent.wemeet.sdk.auth.oauth

abstract class AuthParam {
    abstract val method: String
}
