/*
 * Ties the keyboard height observer to a Compose effect's lifetime, so stopObserving runs when the
 * effect leaves composition or restarts.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

private class MarqueeObserverDisposable(
    private val keyboardHeightObserver: PlatformKeyboardHeightObserver,
) : DisposableEffectResult {
    override fun dispose() {
        keyboardHeightObserver.stopObserving()
    }
}
