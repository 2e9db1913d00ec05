/*
 * setCookies and removeAllCookies switch to the main thread without waiting for the work to
 * finish. getCookies blocks its caller through crossRunOnUiBlock until GetCookiesAction returns a
 * value.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.ipc.crossRunOnUiBlock
import com.tencent.wemeet.sdk.appcommon.Variant

internal class CookieManagerSession(val bridge: CookieManagerRouter) {

    fun setCookies(url: String, value: Variant) {
        MainThreadUtils.runOnMainThread(SetCookiesAction(this, url, value))
    }

    fun getCookies(url: String): Variant = crossRunOnUiBlock(
        this, GetCookiesAction(url)
    )

    fun init() {
        TmWebKitSessionStub.initTmCookieManager()
    }

    fun removeAllCookies(callback: ValueCallback<Boolean>) {
        MainThreadUtils.runOnMainThread(RemoveAllCookiesAction(this, callback))
    }

    companion object
}
