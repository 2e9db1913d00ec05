/*
 * Turns each personal-info value into a pair of the student id and
 * SdykClient.createOrGetViewRecord's result, sent as a "start" event with zero progress and watch
 * time for the given video id and timestamp.
 */
package org.zennevex.compose.viewModel

import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.sdyk.PersonalInfo
import org.zennevex.compose.network.client.SdykClient

internal class ViewRecordMapCollector(
    private val collector: FlowCollector<Pair<String, Any>>,
    private val sdykClient: SdykClient,
    private val timestamp: String,
    private val fid: String
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null value or one that is not an Info fails this cast.
        val info = value as PersonalInfo.Info
        collector.emit(
            info.id.toString() to sdykClient.createOrGetViewRecord(
                eventName = "start",
                eventTime = timestamp,
                progress = "0",
                watchTime = "0",
                videoId = fid,
                studentId = info.id.toString()
            )
        )
    }
}
