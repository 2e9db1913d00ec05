/*
 * Supplies the fixed relative path common/config for the college configuration request, ignoring
 * both arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object CollegeConfigPath : (URLBuilder, NetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constants: NetworkConstants) = "common/config"
}
