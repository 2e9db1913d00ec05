/*
 * Gives TermsUrlPath as a function object that always returns the course terms path, whatever its
 * arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

object TermsUrlPath : (URLBuilder, SdykNetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constants: SdykNetworkConstants): String {
        return "api/app/course/terms"
    }

}
