/*
 * Latches a Boolean target to true once the source reads true; a later false source never clears
 * it.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeAndSetOnTrue(
    source: MutableState<Boolean>,
    target: MutableState<Boolean>,
) {
    snapshotFlow { source.value }
        .distinctUntilChanged()
        .collect(SetStateOnTrueCollector(target))
}
