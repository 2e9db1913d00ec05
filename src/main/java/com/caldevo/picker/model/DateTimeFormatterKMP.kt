package com.caldevo.picker.model

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

/**
 * Formats a date-time with a java.time pattern. The date-time is taken in the system time zone,
 * so zone letters in the pattern ('Z', "zzzz") print that zone. Month and day names are English,
 * as web servers expect them ("Mon Jan 01 2024 10:00:00 GMT+0800 (China Standard Time)").
 */
object DateTimeFormatterKMP {
    fun ofPattern(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, Locale.US)

    fun format(dateTime: LocalDateTime, formatter: DateTimeFormatter): String =
        dateTime.toJavaLocalDateTime().atZone(ZoneId.systemDefault()).format(formatter)
}
