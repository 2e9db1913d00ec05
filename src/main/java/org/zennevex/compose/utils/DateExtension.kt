package org.zennevex.compose.utils

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Epoch milliseconds as a date-time in the system time zone. */
fun Long.toLocalDateTime(): LocalDateTime =
    Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault())

/** The current time for log lines, such as "2024-05-01 10:00:00.123". */
fun tagForDate(): String {
    val now = Clock.System.now().toEpochMilliseconds().toLocalDateTime()
    fun Int.two() = toString().padStart(2, '0')
    return "${now.year}-${now.month.ordinal.plus(1).two()}-${now.dayOfMonth.two()} " +
        "${now.hour.two()}:${now.minute.two()}:${now.second.two()}." +
        (now.nanosecond / 1_000_000).toString().padStart(3, '0')
}
