/*
 * Adapts a downstream Boolean collector to accept Info values, emitting one flag per received
 * item.
 */
package org.zennevex.compose.network.client

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.Info

internal class UniversityFlagCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Info?> {
    override suspend fun emit(value: Info?) {
        // A null Info, or any hasUniversityUser other than 1, yields false.
        val flag = value?.hasUniversityUser == 1
        collector.emit(flag)
    }

}
