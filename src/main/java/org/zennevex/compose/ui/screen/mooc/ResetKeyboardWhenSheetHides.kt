/*
 * Watches the bottom sheet's visibility and runs the keyboard and modal reset each time the sheet
 * becomes hidden. snapshotFlow turns the Compose state read into a flow, and distinctUntilChanged
 * drops repeated values. Every remaining value goes to resetKeyboardOnDismiss, which ignores true.
 * The call does not return until its coroutine is cancelled, so callers should not put code after
 * it.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

suspend fun resetKeyboardWhenSheetHides(
    sheetState: ModalBottomSheetState,
    model: MoocBridgeDiscussViewModel,
    firstKeyboardNotification: MutableState<KeyboardHeightNotification>,
    secondKeyboardNotification: MutableState<KeyboardHeightNotification>,
    thirdKeyboardNotification: MutableState<KeyboardHeightNotification>,
    firstKeyboardObserver: PlatformKeyboardHeightObserver,
    secondKeyboardObserver: PlatformKeyboardHeightObserver,
    thirdKeyboardObserver: PlatformKeyboardHeightObserver
) {
    // The current value is emitted first, so a sheet that is already hidden when collection starts
    // triggers a reset at once.
    snapshotFlow { sheetState.isVisible }
        .distinctUntilChanged()
        .collect { isVisible ->
            resetKeyboardOnDismiss(
                shouldReset = !isVisible,
                model = model,
                firstKeyboardNotification = firstKeyboardNotification,
                secondKeyboardNotification = secondKeyboardNotification,
                thirdKeyboardNotification = thirdKeyboardNotification,
                firstKeyboardObserver = firstKeyboardObserver,
                secondKeyboardObserver = secondKeyboardObserver,
                thirdKeyboardObserver = thirdKeyboardObserver
            )
        }
}
