/*
 * A function object that ignores both arguments and always yields the exam-list path segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object ExamListPathSegment :
    (URLBuilder, NetworkConstants) -> String by {
        _, _ -> "home/task/examList"
    }
