/*
 * For each date-time string from the source, reformats it to the yyyy-MM-dd pattern and emits the
 * daily schedule response fetched with that value, one request at a time.
 */
package org.zennevex.compose.viewModel.home.tabs.study

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.sdyk.DailyScheduled
import org.zennevex.compose.utils.toSafeLocalDateTimeString

class DailyScheduledDatesFlow(
    private val source: Flow<String>,
    private val model: StudyDegreeViewModel,
) : Flow<ApiResponse<DailyScheduled?>> {

    override suspend fun collect(collector: FlowCollector<ApiResponse<DailyScheduled?>>) {
        source.collect(object : FlowCollector<String> {
            override suspend fun emit(value: String) {
                val year = value.toSafeLocalDateTimeString("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
                // The source stays suspended until this emit returns, so a slow request delays
                // reading the next source value.
                collector.emit(model.sdykClient.getDailyScheduledDates(year))
            }

        })
    }
}
