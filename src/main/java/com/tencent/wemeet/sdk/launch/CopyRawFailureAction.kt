/*
 * Wraps an exception as a callable that rethrows it when invoked.
 */
package com.tencent.wemeet.sdk.launch

class CopyRawFailureAction(private val e: Exception) : () -> Unit {
    override fun invoke() {
        throw e
    }
}
