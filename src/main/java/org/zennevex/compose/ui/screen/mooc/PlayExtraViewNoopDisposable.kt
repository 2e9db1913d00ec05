/*
 * Disposable effect result whose dispose does nothing, for effects that need no cleanup.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult

class PlayExtraViewNoopDisposable : DisposableEffectResult {
    override fun dispose() {
        // no-op
    }
}
