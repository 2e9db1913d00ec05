/*
 * Serializable certificate record with nested products; empty defaults let input that lacks any
 * field still decode.
 */
package org.zennevex.compose.models.sdyk

import kotlinx.serialization.Serializable

@Serializable
data class CertificateInfo(
    val account : String = "",
    val key : String = "",
    val username : String = "",
    val certificateProductDtos : List<CertificateProduct> = emptyList(),
    val timestamp : String = "",
    val domain : String = ""
)
