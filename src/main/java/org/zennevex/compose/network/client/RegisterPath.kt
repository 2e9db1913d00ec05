/*
 * Supplies the fixed registration path and ignores both of its arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

fun RegisterPath(requestBuilder: URLBuilder, constants: NetworkConstants): String =
    "user/register"
