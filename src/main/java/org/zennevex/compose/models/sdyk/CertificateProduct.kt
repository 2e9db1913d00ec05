/*
 * Product entry nested in CertificateInfo; empty defaults make both fields optional when decoding.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class CertificateProduct(
    val productId: String = "",
    val productName: String = "",
)
