/*
 * Gives Compose a disposal result whose dispose step does nothing.
 */
package org.zennevex.compose.base

import androidx.compose.runtime.DisposableEffectResult

internal class RichTextPlatformViewDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
