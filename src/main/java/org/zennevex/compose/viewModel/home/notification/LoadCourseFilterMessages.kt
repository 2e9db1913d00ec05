/*
 * Loads the messages for the selected filter tab and replaces the view model's message list with
 * them. Tab index 4 fetches private messages. Every other index maps to an announcement type code,
 * and that code also picks which MessageItem subtype each entry becomes. The list swap and the
 * unread-dot count run together under the view model's lock.
 */
package org.zennevex.compose.viewModel.home.notification

import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.TextNode
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.sync.withLock
import org.zennevex.compose.models.AnnounceResp
import org.zennevex.compose.models.PrivateMessageResp

suspend fun MessageListViewModel.loadCourseFilterMessages(refreshState: UltraSwipeRefreshState?) {
    if (index == 4) {
        val resp = client.getPMList()
        // The refresh indicator is cleared before the success check, so a failed request also
        // stops it.
        refreshState?.isRefreshing = false
        if (!resp.isSuccessFul) {
            println("error")
            return
        }
        // A null payload becomes an empty list, so the current list is cleared rather than kept.
        val messages = (resp.data as PrivateMessageResp?)?.data ?: emptyList()
        lock.withLock {
            val list = messages.map { msg ->
                MessageItem.Comment(
                    id = msg.dialogId.toString(),
                    title = msg.fromName,
                    description = Ksoup.parse(msg.content).apply {
                        // Images are swapped for a text placeholder before text() flattens the
                        // HTML, so the preview notes that an image was there.
                        getElementsByTag("img").forEach { img -> img.replaceWith(TextNode("[图片]")) }
                    }.text(),
                    avatarDescription = msg.avatar,
                    targetUrl = msg.appH5Url,
                    unReadState = (msg.unreadCount.toIntOrNull() ?: 0) > 0,
                    publishTime = msg.modifiedTime,
                    type = MessageItem.ConversionType.PM.value,
                    senderType = MessageItem.SenderType.STUDENT.value,
                    targetPmId = msg.toUid.toString(),
                    courseTitle = msg.toName
                )
            }
            // Clearing and refilling under the lock keeps other lock holders from seeing a
            // half-built list.
            this.messageList.clear()
            this.messageList.addAll(list)
            try {
                // The dot shows the number of unread items; for example, 5 messages with 2 unread
                // set it to 2.
                this.dotShowing.value =
                    this.messageList.filter { it.unReadState.value }.size
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } else {
        // Announcement category requested for the selected filter tab
        val type = when (index) {
            // Index 1 gives 30, 2 gives 40 and 3 gives 60. Any other index, 0 included, falls
            // through to 20.
            1 -> 30
            2 -> 40
            3 -> 60
            else -> 20
        }
        val resp = client.getAnnounceList(type)
        refreshState?.isRefreshing = false
        if (!resp.isSuccessFul) {
            println("error")
            return
        }
        val messages = (resp.data as AnnounceResp?)?.data ?: emptyList()
        lock.withLock {
            when (type) {
                // Type 20 becomes Course items, with the course name as the description.
                20 -> {
                    var list = messages.map { msg ->
                        MessageItem.Course(
                            msg.id,
                            msg.title,
                            "来自《${msg.courseName}》",
                            msg.isRead == 0,
                            msg.appH5Url,
                            msg.createTime
                        )
                    }
                    this.messageList.clear()
                    this.messageList.addAll(list)
                }

                // Type 60 becomes Comment items. The "#title#" tag is stripped from the content,
                // and the sender is TEACHER or PLATFORM from isTeacher.
                60 -> {
                    var list = messages.map { msg ->
                        MessageItem.Comment(
                            msg.id,
                            Ksoup.parse(msg.title).text(),
                            msg.content.replace("#" + this.title + "#", ""),
                            msg.avatar,
                            msg.appH5Url,
                            msg.isRead == 0,
                            msg.createTime,
                            MessageItem.ConversionType.COMMENT.value,
                            (if (msg.isTeacher) MessageItem.SenderType.TEACHER else MessageItem.SenderType.PLATFORM).value,
                            "-1",
                            this.title
                        )
                    }
                    this.messageList.clear()
                    this.messageList.addAll(list)
                }

                else -> {
                    // Types 30 and 40 become Platform items, with the HTML-stripped content used
                    // as the title.
                    var list = messages.map { msg ->
                        MessageItem.Platform(
                            msg.id,
                            Ksoup.parse(msg.content).text(),
                            "来自《${msg.title}》",
                            msg.isRead == 0,
                            msg.appH5Url,
                            msg.createTime
                        )
                    }
                    this.messageList.clear();
                    this.messageList.addAll(list)
                }
            }
            try {
                // This repeats the unread count for announcement lists once the when branch has
                // filled the list.
                this.dotShowing.value =
                    this.messageList.filter { it.unReadState.value }.size
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
