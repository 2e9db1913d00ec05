/*
 * Serializable row of ViewingRecordModel, filled by position from allRecord's default mapper.
 */
package org.zennevex.compose.core.database

import kotlinx.serialization.Serializable

@Serializable
data class ViewingRecordModel(
    val id: Long,
    val timestamp: String,
    val action: String,
    val watchTime: Double,
    val fid: String,
    val progress: Double,
    val operator_: String,
    val recordId: String
)
