package org.zennevex.compose.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toKotlinLocalDateTime
import kotlinx.datetime.toLocalDateTime

/**
 * Rewrites the date-time [text] from the pattern [from] into the pattern [to]. Text that does not
 * fit [from] (a date without time, say) is shown as it came.
 */
fun toSafeLocalDateTimeString(text: String, from: String, to: String): String {
    if (text.isBlank()) return text
    return try {
        val date = SimpleDateFormat(from, Locale.CHINA).apply { isLenient = false }.parse(text) ?: return text
        SimpleDateFormat(to, Locale.CHINA).format(date)
    } catch (e: ParseException) {
        text
    } catch (e: IllegalArgumentException) {
        text
    }
}

/**
 * The same rewrite as [toSafeLocalDateTimeString], called on the text.
 */
@JvmName("safeLocalDateTimeStringOf")
fun String.toSafeLocalDateTimeString(from: String, to: String): String =
    toSafeLocalDateTimeString(this, from, to)

/**
 * The date-time [this] written with [pattern] ("yyyy-MM-dd HH:mm:ss", say). Text that does not fit
 * the pattern gives the start of the epoch (1970-01-01 00:00) rather than an exception.
 */
fun String.toSafeLocalDateTime(pattern: String): LocalDateTime {
    return try {
        java.time.LocalDateTime.parse(trim(), DateTimeFormatter.ofPattern(pattern)).toKotlinLocalDateTime()
    } catch (e: DateTimeParseException) {
        LocalDateTime(1970, 1, 1, 0, 0)
    } catch (e: IllegalArgumentException) {
        LocalDateTime(1970, 1, 1, 0, 0)
    }
}

/**
 * The current date-time in the system time zone.
 */
fun nowLocalDateTime(): LocalDateTime =
    Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

/**
 * A month or day number with two digits, as in "2024-05": 5 gives "05", 12 gives "12".
 */
fun Int.toMonthString(): String = toString().padStart(2, '0')
