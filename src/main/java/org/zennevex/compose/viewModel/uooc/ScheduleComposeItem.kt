/*
 * A schedule list row holds either a timestamp string or one schedule, and being sealed, a when
 * can cover both.
 */
package org.zennevex.compose.viewModel.uooc

import org.zennevex.compose.models.sdyk.DailyScheduled

sealed class ScheduleComposeItem {
    data class TimeStampItem(val timestamp: String) : ScheduleComposeItem()
    data class ClassItem(val schedule: DailyScheduled.Schedule) : ScheduleComposeItem()
}
