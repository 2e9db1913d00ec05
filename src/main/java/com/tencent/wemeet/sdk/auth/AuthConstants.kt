/*
 * Holds fixed identifiers, result codes and keys for authentication. isDevBuild is not lazy, so it
 * forces the lazy package-name lookup when the object loads, and the app context must already be
 * available by then.
 */
package com.tencent.wemeet.sdk.auth

import com.tencent.wemeet.sdk.app.AppContextHolder

object AuthConstants {
    private val appPackageName: String by lazy { AppContextHolder.getAppContext().packageName }
    private val isDevBuild: Boolean = appPackageName == "com.tencent.wemeet.dev"

    val appId = 630001
    val authVersion = 8
    private val authMode = 6
    val retryCode = 102
    val failCode = 103
    val timeoutCode = 104
    val cancelCode = 105
    val networkErrorCode = 106
    val appKey = "<APP_KEY>"
    private val appSecret = "<APP_SECRET>"
    var corpId = "<CORP_ID>"
    var authSecret = "<AUTH_SECRET>"
    val wechatAppId: String
        get() = "<WECHAT_APP_ID>"
}
