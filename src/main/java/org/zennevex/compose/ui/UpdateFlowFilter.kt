/*
 * Wraps a pair flow so that collecting it forwards only pairs with at least one true flag.
 */
package org.zennevex.compose.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateFlowFilter(
    private val flow: Flow<Pair<Boolean, Boolean>>,
) : Flow<Pair<Boolean, Boolean>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Boolean>>) {
        flow.collect(FlagFilterCollector(collector))
    }
}
