/*
 * Mirrors a scale state into a size state through LottieSizeCollector whenever the scale changes.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun syncLottieSize(
    scale: State<Float>,
    size: MutableState<DpSize>
) {
    // A scale of 1.5 yields 420dp by 420dp, and collect suspends until the caller is cancelled.
    snapshotFlow { scale.value }
        .distinctUntilChanged()
        .collect(LottieSizeCollector(size))
}
