/*
 * Reports a cancelled sign-in: AppInitializer sends the user-cancel error code -2.
 */
package com.tencent.wemeet.sdk

/**
 * 处理 OAuth2 action
 */
internal class LoginActionHandler : () -> Unit {
    companion object {
        val loginActionInstance = LoginActionHandler()
    }

    override fun invoke() {
        AppInitializer.notifyAuthCancelled()
    }
}
