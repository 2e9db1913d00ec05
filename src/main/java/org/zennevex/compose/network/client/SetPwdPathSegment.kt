/*
 * Always returns the fixed relative path user/setPwd, whatever builder or constants are passed.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object SetPwdPathSegment:(URLBuilder,NetworkConstants)->String{
    override fun invoke(url: URLBuilder, constants: NetworkConstants): String = "user/setPwd"
}
