/*
 * Copies the keyboard height in dp from a notification state into a separate Dp state, suspending
 * until its coroutine is cancelled.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

internal suspend fun observeKeyboardDp(
    keyboardNotification: MutableState<KeyboardHeightNotification>,
    dpState: MutableState<Dp>
) {
    // Both the outer notification and its inner dpValue are read, so a value is emitted when
    // either the notification object is replaced or its dp changes.
    snapshotFlow {
        val notification = keyboardNotification.value
        notification.dpValue.value
    }.distinctUntilChanged()
        .collect { value ->
            dpState.value = value
        }
}
