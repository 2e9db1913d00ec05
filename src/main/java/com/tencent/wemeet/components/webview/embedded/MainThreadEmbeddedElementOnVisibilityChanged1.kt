/*
 * Suspendable action that holds a visibility flag and passes it to the owner's visibility-change
 * handler.
 */
package com.tencent.wemeet.components.webview.embedded

internal class MainThreadEmbeddedElementOnVisibilityChanged1(
    private val owner: MainThreadEmbeddedElement,
    private val visible: Boolean
) {
    suspend operator fun invoke() {
        owner.onMainThreadVisibilityChanged(visible)
    }
}
