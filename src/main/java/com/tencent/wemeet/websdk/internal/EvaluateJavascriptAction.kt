/*
 * Stateless singleton; each call builds a new Bundle, so no two callbacks receive the same
 * instance.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal object EvaluateJavascriptAction : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        // Replies with an empty result
        resultCallback.onResult(Bundle())
    }
}
