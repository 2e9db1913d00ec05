/*
 * Hands the first URL builder, with SetPwdPathSegment, to the client environment's segment
 * function.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SetPwdEnvironmentSegment(private val client:UoocClient):(URLBuilder,URLBuilder)->Unit {
    override fun invoke(url: URLBuilder, tree: URLBuilder) {
        client.environment.segment(url,SetPwdPathSegment)
    }
}
