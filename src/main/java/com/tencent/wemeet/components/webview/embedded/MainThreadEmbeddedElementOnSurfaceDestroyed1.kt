/*
 * Suspendable action that holds a Surface being destroyed and hands it to the owner's
 * surface-destroyed handler.
 */
package com.tencent.wemeet.components.webview.embedded

import android.view.Surface

internal class MainThreadEmbeddedElementOnSurfaceDestroyed1(
    private val owner: MainThreadEmbeddedElement,
    private val surface: Surface
) {
    suspend operator fun invoke() {
        owner.onMainThreadSurfaceDestroyed(surface)
    }
}
