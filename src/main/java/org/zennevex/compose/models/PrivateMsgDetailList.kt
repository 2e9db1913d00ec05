package org.zennevex.compose.models

import kotlinx.serialization.Serializable

/** A page of the messages of one dialog, with the other side of the dialog as [my]. */
@Serializable
data class PrivateMsgDetailList(
    val data: Messages = Messages(),
    val my: My? = null,
) : NoProguard {
    /** The messages of the page, newest first, and how many the dialog holds. */
    @Serializable
    data class Messages(
        val data: List<DataMsg> = emptyList(),
        val total: Int = 0,
    ) : NoProguard

    /**
     * Whom this dialog's messages go to. Until the first page arrives the screen holds a
     * placeholder made with isFakeMsg = true.
     */
    @Serializable
    data class My(
        val toUid: Int = 0,
        val toName: String = "",
        private val isFakeMsg: Boolean = false,
    ) : NoProguard {
        fun isFakeMsg(): Boolean = isFakeMsg
    }

    @Serializable
    data class DataMsg(
        val id: Int = 0,
        val fromUid: String = "",
        val content: String = "",
        val createdAt: String = "",
    ) : NoProguard
}
