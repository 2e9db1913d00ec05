/*
 * Gives the fixed relative path of the homework list endpoint and ignores both of its arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

val HomeworkListPath: (URLBuilder, NetworkConstants) -> String = {
    _, _ ->
    "home/task/homeworkList"
}
