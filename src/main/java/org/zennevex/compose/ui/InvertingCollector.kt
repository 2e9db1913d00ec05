/*
 * Forwards each Boolean it receives to the wrapped collector negated, so true arrives as false.
 */
package org.zennevex.compose.ui

import kotlinx.coroutines.flow.FlowCollector

internal class InvertingCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        collector.emit(!value)
    }
}
