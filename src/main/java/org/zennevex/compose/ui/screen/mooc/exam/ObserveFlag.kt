/*
 * Copies each change of readState to true into writeState after a short delay through
 * FlagFlowCollector, and changes to false are not copied.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

suspend fun observeFlag(
    scope: CoroutineScope,
    readState: MutableState<Boolean>,
    writeState: MutableState<Boolean>,
) {
    // Repeated equal values are dropped, and collect suspends until the calling coroutine is
    // cancelled, since a snapshot flow does not end by itself.
    snapshotFlow { readState.value }
        .distinctUntilChanged()
        .collect(
            collector = FlagFlowCollector(
                scope = scope,
                state = writeState
            )
        )
}
