/*
 * Adapts a Flow of Rect into a Flow of Dp by wrapping each downstream collector in
 * RectToDpCollector.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RectToDpFlow(
    private val flow: Flow<Rect>,
    private val topOffset: Float,
    private val density: Density
): Flow<Dp> {

    override suspend fun collect(collector: FlowCollector<Dp>) {
        // The flow is cold: each collect call builds a new mapping collector and collects the
        // upstream Rect flow again.
        flow.collect(RectToDpCollector(collector, topOffset, density))
    }
}
