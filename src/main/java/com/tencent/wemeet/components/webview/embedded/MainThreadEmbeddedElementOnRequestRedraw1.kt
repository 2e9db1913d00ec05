/*
 * Suspendable action that forwards a redraw request to its owner element.
 */
package com.tencent.wemeet.components.webview.embedded

internal class MainThreadEmbeddedElementOnRequestRedraw1(
    private val owner: MainThreadEmbeddedElement
) {
    suspend operator fun invoke() {
        owner.onMainThreadRequestRedraw()
    }
}
