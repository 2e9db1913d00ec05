/*
 * Wraps a Boolean flow so that each collector receives every source value negated, by collecting
 * the source through an InvertingCollector.
 */
package org.zennevex.compose.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvertedFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(InvertingCollector(collector))
    }
}
