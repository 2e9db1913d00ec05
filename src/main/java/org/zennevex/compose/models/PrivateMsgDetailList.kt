package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** A page of the messages of one dialog. */
@Serializable
data class PrivateMsgDetailList(
    val data: List<DataMsg> = emptyList(),
    val total: Int = 0,
) : NoProguard {
    @Serializable
    data class DataMsg(
        val id: Int = 0,
        val fromUid: String = "",
        val content: String = "",
        val createdAt: String = "",
    ) : NoProguard
}
