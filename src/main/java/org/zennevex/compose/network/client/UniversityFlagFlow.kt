/*
 * Maps a Flow of nullable Info to a Flow of Booleans; each collect call subscribes afresh to the
 * wrapped flow and passes every item through UniversityFlagCollector.
 */
package org.zennevex.compose.network.client

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.Info

/**
 * 只关心 [org.zennevex.compose.models.Info.hasUniversityUser] 是否为 1
 */
internal class UniversityFlagFlow(private val flow: Flow<Info?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(UniversityFlagCollector(collector))
    }
}
