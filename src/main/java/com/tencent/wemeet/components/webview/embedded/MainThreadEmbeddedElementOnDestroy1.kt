/*
 * Suspendable action that tears down its owner element.
 */
package com.tencent.wemeet.components.webview.embedded

import kotlinx.coroutines.cancel

internal class MainThreadEmbeddedElementOnDestroy1(
    private val owner: MainThreadEmbeddedElement
) {
    suspend operator fun invoke() {
        owner.onMainThreadDestroy()
        // Cancelled last, so the destroy handler runs before the owner's coroutine scope is
        // cancelled.
        owner.coroutineScope.cancel()
    }
}
