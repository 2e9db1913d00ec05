/*
 * Suspendable action that holds a newly created Surface and hands it to the owner's
 * surface-created handler.
 */
package com.tencent.wemeet.components.webview.embedded

import android.view.Surface

internal class MainThreadEmbeddedElementOnSurfaceCreated1(
    private val owner: MainThreadEmbeddedElement,
    private val surface: Surface
) {
    suspend operator fun invoke() {
        owner.onMainThreadSurfaceCreated(surface)
    }
}
