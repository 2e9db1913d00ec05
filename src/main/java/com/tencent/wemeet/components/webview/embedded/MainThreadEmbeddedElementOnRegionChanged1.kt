/*
 * Suspendable action that holds a region rectangle and passes it to the owner's region-change
 * handler.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect

internal class MainThreadEmbeddedElementOnRegionChanged1(
    private val owner: MainThreadEmbeddedElement,
    private val region: Rect
) {
    suspend operator fun invoke() {
        owner.onMainThreadRegionChanged(region)
    }
}
