/*
 * Forwards account operations to the account service over IPC. getUrlWithLoginStatus waits for a
 * string result from a synchronous call. Login, logout and the URL jump are one-way calls that
 * return nothing, and login first records a "login_start" timestamp. Login state is read locally
 * from TMState, not from the service. Building the object registers one handler with
 * SDKMessageCenter for the account service type. setCallback and removeCallback only swap the
 * callback held by that handler, so incoming events reach whichever callback is set at that
 * moment, or none after removal.
 */
package com.tencent.wemeet.tmsdk.proxy

import com.tencent.wemeet.tmsdk.api.AccountServiceCommon
import com.tencent.wemeet.tmsdk.callback.AuthenticationCallback
import com.tencent.wemeet.tmsdk.ipc.Const
import com.tencent.wemeet.tmsdk.ipc.ExceptionFormatter
import com.tencent.wemeet.tmsdk.ipc.ServiceProxy
import com.tencent.wemeet.tmsdk.ipc.SyncCallException
import com.tencent.wemeet.tmsdk.messagecenter.AccountMessageHandler
import com.tencent.wemeet.tmsdk.messagecenter.SDKMessageCenter
import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.TMState
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils

/**
 * 账号服务代理实现类
 * 实现 AccountServiceCommon 接口，通过 IPC 服务转发账号相关操作
 */
open class AccountServiceCommonProxy : ServiceProxy(Const.ServiceType.TYPE_ACCOUNT), AccountServiceCommon {

    /** 消息处理器，用于处理来自服务的回调消息 */
    private val callbackRouter = AccountMessageHandler()

    /**
     * 初始化块，执行账号服务的基本初始化
     * 在类实例化时自动注册消息处理器
     */
    init {
        // 将回调路由器注册到消息中心，以便接收认证相关消息
        SDKMessageCenter.registerHandler(Const.ServiceType.TYPE_ACCOUNT, callbackRouter)
    }

    /**
     * 获取带登录状态的 URL
     * @param targetUrl 目标 URL
     * @return 处理后的 URL，如果发生错误则返回格式化的错误信息
     */
    override fun getUrlWithLoginStatus(targetUrl: String): String {
        // On a SyncCallException the caller gets the formatted error text in place of a URL, so
        // the result is a string either way. Any other exception type still propagates.
        return try {
            // The generic result type of invokeSync is inferred as String from this function's
            // return type.
            this.invokeSync(Const.Action.GET_URL_WITH_LOGIN_STATUS, targetUrl)
        } catch (e: SyncCallException) {
            // 发生异常时返回格式化的错误信息
            ExceptionFormatter.format(e)
        }
    }

    /**
     * 检查用户是否已登录
     * @return 布尔值，表示用户是否已登录
     */
    override fun isLoggedIn(): Boolean {
        // 通过全局状态管理工具判断当前授权状态
        return TMState.isAuthorized()
    }

    /**
     * 使用登录状态跳转到指定 URL
     * @param targetUrl 目标 URL
     */
    override fun jumpUrlWithLoginStatus(targetUrl: String) {
        // 执行跳转操作
        invokeOneWay(Const.Action.JUMP_URL_WITH_LOGIN_STATUS, targetUrl)
    }

    /**
     * 执行登录操作
     * @param ssoUrl SSO 登录 URL
     */
    override fun login(ssoUrl: String) {
        // 记录登录开始时间
        SdkReporter.setTimestamp("login_start", System.currentTimeMillis())

        // 异步调用登录方法
        invokeOneWay(Const.Action.LOGIN, ssoUrl)
    }

    /**
     * 执行登出操作
     */
    override fun logout() {
        // 异步调用登出方法
        invokeOneWay(Const.Action.LOGOUT)
    }

    /**
     * 移除认证回调
     * 清除之前设置的认证状态回调监听器
     */
    override fun removeCallback() {
        // 记录日志
        SDKLogUtils.info { "remove AuthenticationCallback" }

        // 设置认证回调为 null，取消监听
        callbackRouter.authenticationCallback = null
    }

    /**
     * 设置认证回调
     * @param callback 认证状态变化回调，用于接收认证相关事件
     */
    override fun setCallback(callback: AuthenticationCallback) {
        // 记录日志
        SDKLogUtils.info { "set AuthenticationCallback: $callback" }

        // 设置新的认证回调
        callbackRouter.authenticationCallback = callback
    }
}
