package com.tencent.wemeet.websdk.internal

import com.tencent.smtt.sdk.ValueCallback
import com.tencent.wemeet.ipc.callIfBinderAlive
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Puts the cookie writes and removals onto the main thread, while reads go across the binder.
 */
internal class CookieManagerSession(val router: CookieManagerRouter) {

    fun setCookies(url: String, value: Variant) {
        MainThreadUtils.runOnMainThread(TmCookieManagerSessionSetCookies(this, url, value))
    }

    /**
     * Goes through callIfBinderAlive, so it only runs while the remote binder is alive.
     */
    fun getCookies(url: String): Variant = callIfBinderAlive(
        TmCookieManagerSessionGetCookies(url)
    )

    fun init() {
        IpcLogRegistry.initTmCookieManager()
    }

    fun removeAllCookies(callback: ValueCallback<Boolean>) {
        MainThreadUtils.runOnMainThread(TmCookieManagerSessionRemoveAllCookies(this, callback))
    }

    companion object
}
