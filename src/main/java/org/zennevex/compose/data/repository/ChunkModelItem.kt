/*
 * Serializable value pairing a chunk's id and index with three byte offsets; all default to empty
 * or zero.
 */
package org.zennevex.compose.data.repository

import kotlinx.serialization.Serializable

@Serializable
data class ChunkModelItem(
    val chunkId: String = "",
    val chunkIndex: Int = 0,
    val currentByte: Int = 0,
    val endByte: Int = 0,
    val startByte: Int = 0
)
