/*
 * When invoked with any cause, including null, it posts work to the view's queue that removes the
 * wrapped AutoDisposableJob from that view's attach-state listeners.
 */
package com.tencent.wemeet.sdk.view

internal class AutoDisposableJobListener(private val listener: AutoDisposableJob) : (Throwable?) -> Unit {
    private fun removeListener(listener: AutoDisposableJob) {
        listener.view.removeOnAttachStateChangeListener(listener)
    }

    override fun invoke(cause: Throwable?) {
        listener.view.post {
            removeListener(this.listener)
        }
    }
}
