/*
 * Turns a result bundle into a Boolean for the cookie callback, with false when the "result" key
 * is missing.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle
import com.tencent.smtt.sdk.ValueCallback

internal class CookieRemovalCallback(
    private val callback: ValueCallback<Boolean>
) : ResultCallback.Stub() {
    override fun onResult(result: Bundle) {
        val success = result.getBoolean("result", false)
        callback.onReceiveValue(success)
    }
}
