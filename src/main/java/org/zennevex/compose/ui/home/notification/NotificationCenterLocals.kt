package org.zennevex.compose.ui.home.notification

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel

/**
 * The notification center's list of shown pages (title to model); a message list opened on its
 * own gets an empty list of its own.
 */
val LocalNotificationController: ProvidableCompositionLocal<SnapshotStateList<Pair<String, BasicViewModel>>> =
    compositionLocalOf { mutableStateListOf() }

/** A page's title is its model's. */
val BasicScreen<*>.title: String
    get() = if (hasModel) model.title else ""

/**
 * Registers the message list with the notification center once it shows.
 */
internal suspend fun observeNotifications(list: SnapshotStateList<Pair<String, BasicViewModel>>, model: MessageListViewModel) {
    list.addMessageTitle(model)
}

/**
 * Loads the list when the page first shows, with the refresh indicator running.
 */
internal suspend fun observeUnread(model: MessageListViewModel, state: UltraSwipeRefreshState) {
    if (model.messageList.isEmpty()) {
        model.refreshCourseFilter(state)
    }
}
