package com.tencent.wemeet.tmsdk.api

import com.tencent.wemeet.tmsdk.callback.AuthenticationCallback

/**
 * Account operations shared by the account service. Login results, logouts and login-status URL
 * jumps are reported through the AuthenticationCallback set here, so set it before calling login,
 * logout or jumpUrlWithLoginStatus.
 */
interface AccountServiceCommon {
    /**
     * 根据业务的登录状态获取Url
     * @param: targetUrl 业务传入Url
     * @return: 带登录状态的Url
     */
    fun getUrlWithLoginStatus(targetUrl: String): String

    /**
     * 根据业务的登录状态跳转Url
     * @param: targetUrl 业务传入Url
     */
    fun jumpUrlWithLoginStatus(targetUrl: String)

    /**
     * 业务调用登录
     * @param: ssoUrl 业务传入Url
     */
    fun login(ssoUrl: String)

    /**
     * 业务调用登出
     */
    fun logout()

    /**
     * 设置登录登出回调
     * @param callback
     */
    fun setCallback(callback: AuthenticationCallback)

    /**
     * 删除登录登出回调
     */
    fun removeCallback()

    /**
     * 是否登录
     */
    fun isLoggedIn(): Boolean
}
