package org.zennevex.compose.utils

import java.time.format.DateTimeFormatter
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toJavaLocalDateTime

/**
 * The date-time written with a pattern such as "yyyy-MM-dd HH:mm:ss" or "yyyy年MM月dd日".
 */
fun LocalDateTime.format(pattern: String): String =
    toJavaLocalDateTime().format(DateTimeFormatter.ofPattern(pattern))
