/*
 * Adapts sdykClient.buildUrl into a two-builder callback that configures only the first
 * URLBuilder, using the client's environment and CertificateUrlPath.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class CertificateUrlBuilder(private val sdykClient: SdykClient) : (URLBuilder, URLBuilder) -> Unit {
    fun URLBuilder.applyCertificateUrl() {
        sdykClient.buildUrl(
            sdykClient.environment,
            this,
            CertificateUrlPath
        )
    }

    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        builder.applyCertificateUrl()
    }
}
