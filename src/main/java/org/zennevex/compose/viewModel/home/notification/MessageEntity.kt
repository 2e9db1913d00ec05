/*
 * Describes a notification message whose unread flag is held in Compose state, with empty-string
 * defaults for time and link.
 */
package org.zennevex.compose.viewModel.home.notification

import androidx.compose.runtime.MutableState

interface MessageEntity {
    val id: String
    val title: String
    val createTime: String
        get() = ""

    val hyperlink: String
        get() = ""

    val unReadState: MutableState<Boolean>

    /**
     * Reads unReadState.value, so callers see the current flag.
     */
    val unread: Boolean
        get() = unReadState.value
}
