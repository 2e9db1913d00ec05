/*
 * Returns the fixed certificate-info API path, whatever builder and constants are passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

object CertificateUrlPath : (URLBuilder, SdykNetworkConstants) -> String {

    override fun invoke(builder: URLBuilder, constant: SdykNetworkConstants): String =
        "api/app/my/certificateInfo"

}
