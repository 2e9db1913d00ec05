/*
 * A disposable effect result whose dispose does nothing, for effects needing no cleanup.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.DisposableEffectResult

class EmptyDisposableEffect : DisposableEffectResult {
    override fun dispose() {
    }
}
