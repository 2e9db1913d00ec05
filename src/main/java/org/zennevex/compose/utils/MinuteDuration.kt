package org.zennevex.compose.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/** This many minutes as a [Duration]. */
fun Long.toMinuteDuration(): Duration = this.minutes
