/*
 * SSO result holding the raw bundle map, with blank auth code and method SSO.
 */
package com.tencent.wemeet.sdk.auth.oauth

import com.tencent.wemeet.sdk.appcommon.Variant

class SsoAuthParam(private val variant: Variant.Map?) : OAuth2Param(authCode = "", method = "SSO")
