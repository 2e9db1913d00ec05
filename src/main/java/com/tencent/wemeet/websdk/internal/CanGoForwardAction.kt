/*
 * Function object with the same shape: the constructor's Bundle goes straight to the callback's
 * onResult when invoked.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class CanGoForwardAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}
