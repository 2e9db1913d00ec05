package org.zennevex.compose.utils

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDateTime

/**
 * A date-time text written with [pattern] (for example "yyyy-MM-dd HH:mm:ss") as epoch
 * milliseconds in the system time zone; text that does not parse gives 0.
 */
fun formatDateTime(text: String, pattern: String): Long = runCatching {
    java.time.LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern))
        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}.getOrDefault(0L)

/** Epoch milliseconds as a date-time in the system time zone. */
fun toLocalDateTime(millis: Long): LocalDateTime = millis.toLocalDateTime()

/** The date-time written with [pattern]. */
fun format(dateTime: LocalDateTime, pattern: String): String = dateTime.format(pattern)

/**
 * A time given as epoch seconds (or milliseconds) written with [todayPattern] when it falls on
 * the current day, else with [otherPattern]. Text that is not a number throws
 * NumberFormatException, so callers can fall back to reading it as a date text.
 */
fun toNonLocalDateTimeString(text: String, todayPattern: String, otherPattern: String): String {
    val number = text.trim().toLong()
    val millis = if (number < 100_000_000_000L) number * 1000 else number
    val time = java.time.Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault())
    val today = java.time.LocalDate.now(ZoneId.systemDefault())
    val pattern = if (time.toLocalDate() == today) todayPattern else otherPattern
    return time.format(DateTimeFormatter.ofPattern(pattern))
}

@JvmName("nonLocalDateTimeStringOf")
fun String.toNonLocalDateTimeString(todayPattern: String, otherPattern: String): String =
    toNonLocalDateTimeString(this, todayPattern, otherPattern)
