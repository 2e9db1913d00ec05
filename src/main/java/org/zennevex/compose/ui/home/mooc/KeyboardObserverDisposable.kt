/*
 * Effect result that stops the keyboard-height observer when the surrounding DisposableEffect
 * leaves composition or its keys change.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.DisposableEffectResult
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal class KeyboardObserverDisposable(private val observer: PlatformKeyboardHeightObserver) :
    DisposableEffectResult {
    override fun dispose() {
        observer.stopObserving()
    }
}
