/*
 * Tears down keyboard-height tracking on disposal: cancels the job held in the shared reference,
 * stops the platform observer and hides the keyboard.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver

class KeyboardObserverDisposable(
    private val ref: Ref.ObjectRef<Job?>,
    private val observer: PlatformKeyboardHeightObserver,
    private val controller: SoftwareKeyboardController?
) : DisposableEffectResult {
    override fun dispose() {
        // The job is read from the reference at disposal time, so the last job stored there is
        // cancelled; a null element skips cancellation.
        ref.element?.cancel()
        observer.stopObserving()
        controller?.hide()
    }
}
