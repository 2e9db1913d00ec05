/*
 * Supplies a fixed test-list path, the same string whatever builder or constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

object TestListPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/task/testList"
    }
}
