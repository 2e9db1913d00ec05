/*
 * Forwards a sign-in error code to AppInitializer.notifyWechatLoginFailed, which sends it with an
 * empty auth code.
 */
package com.tencent.wemeet.sdk

/**
 * 处理登录回调码
 */
internal class LoginCodeHandler : (Int) -> Unit {
    companion object {
        val loginCodeInstance = LoginCodeHandler()
    }

    override fun invoke(p1: Int) {
        handleLoginCode(p1)
    }

    fun handleLoginCode(erroCode: Int) {
        AppInitializer.notifyWechatLoginFailed(erroCode)
    }
}
