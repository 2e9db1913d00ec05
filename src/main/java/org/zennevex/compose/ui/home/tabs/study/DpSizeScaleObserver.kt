/*
 * Suspends until cancelled and rescales the size state each time the scale read through
 * StudyDegreeScreen.getScale changes.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeDpSizeScale(scale: State<Float>, size: MutableState<DpSize>) {
    // Equal repeated scales are skipped before they reach DpSizeCollector.
    snapshotFlow {
        StudyDegreeScreen.getScale(scale)
    }
        .distinctUntilChanged()
        .collect(DpSizeCollector(size))
}
