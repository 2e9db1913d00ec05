/*
 * A DisposableEffectResult whose dispose does nothing when the effect leaves composition.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.DisposableEffectResult

internal class VideoItemEmptyDisposable : DisposableEffectResult {
    override fun dispose() {
        // Nothing to release.
    }
}
