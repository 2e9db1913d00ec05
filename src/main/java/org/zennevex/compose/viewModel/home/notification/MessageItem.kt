package org.zennevex.compose.viewModel.home.notification

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * One row of a message list: a course notice, a platform notice, or a comment / private message.
 * [content] is the line shown under the title; [hyperlink] the page that shows the whole message.
 */
sealed class MessageItem(
    override val id: String,
    override val title: String,
    val content: String,
    unread: Boolean,
    override val hyperlink: String,
    override val createTime: String,
) : MessageEntity {

    override val unReadState: MutableState<Boolean> = mutableStateOf(unread)

    class Course(
        id: String,
        title: String,
        content: String,
        unread: Boolean,
        hyperlink: String,
        createTime: String,
    ) : MessageItem(id, title, content, unread, hyperlink, createTime)

    class Platform(
        id: String,
        title: String,
        content: String,
        unread: Boolean,
        hyperlink: String,
        createTime: String,
    ) : MessageItem(id, title, content, unread, hyperlink, createTime)

    /**
     * A comment or a private-message dialog; [title] is the sender, [targetPmId] the user a
     * private message goes back to (-1 for comments).
     */
    class Comment(
        id: String,
        title: String,
        val description: String,
        val avatarDescription: String,
        targetUrl: String,
        unReadState: Boolean,
        publishTime: String,
        val type: Int,
        val senderType: Int,
        val targetPmId: String,
        val courseTitle: String,
    ) : MessageItem(id, title, description, unReadState, targetUrl, publishTime) {
        val senderName: String
            get() = title
    }

    enum class ConversionType(val value: Int) { COMMENT(1), PM(2) }

    enum class SenderType(val value: Int) { STUDENT(1), TEACHER(2), PLATFORM(3) }
}
