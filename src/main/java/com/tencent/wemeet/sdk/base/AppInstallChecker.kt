package com.tencent.wemeet.sdk.base

/**
 * Checks whether outside apps the web pages hand work to are installed.
 */
object AppInstallChecker {
    fun isWechatInstalled(): Boolean = BaseActivityHelper.weChatApi.api.isWXAppInstalled
}
