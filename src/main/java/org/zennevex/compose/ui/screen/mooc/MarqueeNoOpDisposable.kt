/*
 * Effect result whose dispose does nothing, for effects needing no cleanup.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult

private class MarqueeNoOpDisposable : DisposableEffectResult {
    override fun dispose() = Unit
}
