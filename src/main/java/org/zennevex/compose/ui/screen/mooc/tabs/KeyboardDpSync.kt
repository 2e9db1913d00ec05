/*
 * Mirrors the keyboard notification's Dp value into a separate Dp state. snapshotFlow re-reads
 * dpOf when the state changes, repeated values are dropped, and KeyboardDpCollector stores each
 * new value.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

internal suspend fun syncKeyboardDp(
    keyboard: MutableState<KeyboardHeightNotification>,
    dp: MutableState<Dp>,
) {
    snapshotFlow { dpOf(keyboard) }
        .distinctUntilChanged()
        .collect(KeyboardDpCollector(dp))
}

private fun dpOf(state: MutableState<KeyboardHeightNotification>): Dp {
    return state.value.dpValue.value
}
