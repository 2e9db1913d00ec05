/*
 * Supplies the fixed relative path exam/taskInfo, ignoring both the builder and constants passed
 * in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

object TaskInfoPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "exam/taskInfo"
    }

}
