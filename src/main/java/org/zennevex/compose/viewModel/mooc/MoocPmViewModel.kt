/*
 * Loads the user's private-message conversations and exposes them as an observable list for the
 * page. prepare launches a coroutine on the injected scope and moves the network call to the IO
 * dispatcher. On success it clears messageList and rebuilds it from the response. Each entry's
 * HTML content is flattened to plain text for the preview.
 */
package org.zennevex.compose.viewModel.mooc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.fleeksoft.ksoup.Ksoup
import com.fleeksoft.ksoup.nodes.TextNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.home.notification.MessageItem

class MoocPmViewModel : BasicViewModel() {
    override val haveStatusDivider: Boolean
        get() = true

    override fun prepare() {
        scope.launch {
            withContext(uoocDispatchers.io) {
                val response = client.getPMList()
                if (response.isSuccessFul()) {
                    // A missing payload becomes an empty list, so a successful but empty response
                    // still clears the old entries.
                    val data = response.data?.data ?: emptyList()
                    messageList.clear()
                    data.forEach {
                        messageList.add(
                            MessageItem.Comment(
                                it.dialogId.toString(),
                                it.fromName,
                                // Images in the preview are shown as a text placeholder
                                Ksoup.parse(it.content).apply {
                                    // Parsing first and swapping each img element for a text node
                                    // keeps images from dropping out silently when text() strips
                                    // the markup.
                                    getElementsByTag("img").forEach { img ->
                                        img.replaceWith(TextNode("[图片]"))
                                    }
                                }.text(),
                                it.avatar,
                                it.appH5Url,
                                (it.unreadCount.toIntOrNull() ?: 0) > 0,
                                it.modifiedTime,
                                MessageItem.ConversionType.PM.ordinal,
                                MessageItem.SenderType.STUDENT.ordinal,
                                it.toUid.toString(),
                                it.toName
                            )
                        )
                    }
                } else {
                    // A failed request only prints, so messageList keeps whatever it held before.
                    println("error")
                }
            }
        }
    }

    override val title: String
        get() = "私信"
    internal var cid :MutableState<Int> = mutableStateOf(0)
    /**
     * The scope and client come from the Koin container through get.
     */
    val scope: CoroutineScope = get<CoroutineScope>()
    val client : UoocClient = get<UoocClient>()
    val messageList = mutableStateListOf<MessageItem.Comment>()
}
