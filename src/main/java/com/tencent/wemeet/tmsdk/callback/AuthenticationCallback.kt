package com.tencent.wemeet.tmsdk.callback

/**
 * 账号模块回调: 登录，登出回调
 */
abstract class AuthenticationCallback {
    /**
     * 登录结果回调
     * @param code 错误码
     * @param msg String类型
     */
    abstract fun onLogin(
        code: Int,
        msg: String?,
    )

    /**
     * 退出登录结果回调
     * @param type
     * @param code 错误码
     * @param msg String类型
     */
    abstract fun onLogout(
        type: Int,
        code: Int,
        msg: String?,
    )

    /**
     * 跳转链接
     * @param code 错误码
     * @param msg String类型
     */
    abstract fun onJumpUrlWithLoginStatus(
        code: Int,
        msg: String?,
    )
}
