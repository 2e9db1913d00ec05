/*
 * Uses no RemoteWebKit: invoking it hands the saved Bundle, which may be null, straight to the
 * callback.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class CreateTmWebViewHost(private val savedState: Bundle?) : (ResultCallback) -> Unit {
    override fun invoke(callback: ResultCallback) {
        callback.onResult(savedState)
    }
}
