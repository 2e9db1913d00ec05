/*
 * Wraps a downstream collector and forwards only Dp values of 10 or less; larger values are
 * dropped without notice.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.flow.FlowCollector

internal class HeightFilterCollector(private val collector: FlowCollector<Dp>) : FlowCollector<Dp> {
    override suspend fun emit(value: Dp) {
        if (value.value <= 10) {
            collector.emit(value)

        }
    }
}
