/*
 * Discards every Unit emission, for collecting a flow only for its effects.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector

internal object UnitFlowCollector: FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
    }
}
