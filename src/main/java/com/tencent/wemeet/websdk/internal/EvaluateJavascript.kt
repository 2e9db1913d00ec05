/*
 * Captured call that runs script in web view id; mode is passed through unchanged, and the result
 * arrives through the callback.
 */
package com.tencent.wemeet.websdk.internal

internal class EvaluateJavascript(
        private val id: Long, private val script: String, private val mode: Int
) : (RemoteWebKit, ResultCallback) -> Unit {
    override fun invoke(remote: RemoteWebKit, callback: ResultCallback) {
        remote.evaluateJavascript(id, script, mode, callback)
    }
}
