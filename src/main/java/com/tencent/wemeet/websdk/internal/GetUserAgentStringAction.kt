/*
 * Function object that passes its constructor Bundle, as is, to the callback's onResult when
 * invoked.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class GetUserAgentStringAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}
