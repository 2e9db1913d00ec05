/*
 * Runs the action for one message entry: it opens a private-message detail screen or a web view,
 * depending on the model's pm flag, then marks the entry as read.
 */
package org.zennevex.compose.ui.home.notification

import com.zennevex.annotation.BasicParams

import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.notification.MessageItem
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel

internal class NavigateToMessageAction(
    private val model: MessageListViewModel,
    private val item: MessageItem,
    private val navigator: Navigator,
) : () -> Unit {
    override fun invoke() {
        // When pm is set, the item must be a Comment, or the cast throws.
        if (model.pm) {
            val comment = item as MessageItem.Comment
            navigator.navigateByPath("mooc_pm_detail", BasicParams.of("sender" to comment.senderName, "dialogId" to comment.id))
        } else {
            navigator.navigateByPath(
                "common_webview",
                BasicParams.of("name" to "", "url" to item.hyperlink),
            )
        }
        // Runs after either navigation call, so the entry is marked read on both paths.
        item.unReadState.value = false
    }
}
