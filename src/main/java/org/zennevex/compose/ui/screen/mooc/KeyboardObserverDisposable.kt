/*
 * Dispose handler for a DisposableEffect that stops the keyboard height observer when the effect
 * leaves composition.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult
import kotlin.jvm.internal.Ref
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

internal class KeyboardObserverDisposable(
    private val ref: Ref.BooleanRef,
    private val keyboardHeightObserver: PlatformKeyboardHeightObserver
) : DisposableEffectResult {
    override fun dispose() {
        // The flag is read at dispose time, not at construction, so whoever shares the BooleanRef
        // decides until then whether stopping happens.
        if (ref.element) keyboardHeightObserver.stopObserving()
    }
}
