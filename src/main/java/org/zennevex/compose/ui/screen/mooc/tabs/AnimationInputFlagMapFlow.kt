/*
 * Maps each Dp from the wrapped flow to whether it equals zero, emitting one Boolean per upstream
 * value, repeats included.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AnimationInputFlagMapFlow(
    private val flow: Flow<Dp>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect { source ->
            collector.emit(source == 0.dp)
        }
    }
}
