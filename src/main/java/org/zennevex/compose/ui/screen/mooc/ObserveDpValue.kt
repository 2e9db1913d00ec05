/*
 * Mirrors the Dp carried by the current keyboard height notification into a separate Dp state, and
 * suspends until its coroutine is cancelled.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification

private fun readDpValue(source: MutableState<KeyboardHeightNotification>): Dp {
    return source.value.dpValue.value
}

internal suspend fun observeDpValue(
    source: MutableState<KeyboardHeightNotification>,
    target: MutableState<Dp>,
) {
    // distinctUntilChanged drops a new notification that carries the same Dp, so the target is
    // written only when the height changes.
    snapshotFlow { readDpValue(source) }
        .distinctUntilChanged()
        .collect(DpStateCollector(target))
}
