/*
 * Stops the keyboard height observer once the Compose effect that returned this result is
 * disposed.
 */
package org.zennevex.compose.component.discuss

import androidx.compose.runtime.DisposableEffectResult
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

class KeyboardObserverDisposable(
    private val observer: PlatformKeyboardHeightObserver
) : DisposableEffectResult {
    override fun dispose() {
        observer.stopObserving()
    }
}
