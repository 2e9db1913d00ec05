/*
 * Serializable set of six paging integers; any field absent from input decodes as zero.
 */
package org.zennevex.compose.models

import kotlinx.serialization.Serializable

@Serializable
data class Page(
    val cur: Int = 0,
    val end: Int = 0,
    val pages: Int = 0,
    val size: Int = 0,
    val start: Int = 0,
    val total: Int = 0
)
