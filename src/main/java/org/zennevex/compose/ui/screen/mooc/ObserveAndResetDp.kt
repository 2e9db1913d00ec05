/*
 * Zeroes a Dp state whenever a Boolean state becomes false, and suspends until its coroutine is
 * cancelled because snapshotFlow never completes.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeAndResetDp(
    source: MutableState<Boolean>,
    target: MutableState<Dp>,
) {
    // The first read is emitted too, so a source that starts out false resets the target straight
    // away.
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .collect(ResetDpOnFalseCollector(target))
}
