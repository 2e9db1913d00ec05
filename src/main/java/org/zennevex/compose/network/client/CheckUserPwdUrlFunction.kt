/*
 * Fills in the checkUserPwd URL on the first builder: the client's environment adds the path
 * segment from CheckUserPwdPath, then the phone query parameter is appended. The second builder is
 * ignored.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/** Builds the URL for the "user/checkUserPwd" endpoint. */
internal class CheckUserPwdUrlFunction(
    private val uoocClient: UoocClient,
    private val phone: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, endpoint: URLBuilder) {
        uoocClient.applyCheckUserPwdUrl(builder)
    }

    private fun UoocClient.applyCheckUserPwdUrl(
        builder: URLBuilder,
    ) {
        environment.segment(builder, CheckUserPwdPath)
        builder.parameters.append("phone", phone)
    }

}
