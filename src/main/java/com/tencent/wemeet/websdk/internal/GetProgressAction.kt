/*
 * Holds a Bundle from construction and delivers that same instance to the callback's onResult on
 * every invoke.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class GetProgressAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}
