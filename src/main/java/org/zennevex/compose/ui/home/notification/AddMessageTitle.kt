/*
 * Adds the model to the list, paired with its title, at most once per title.
 */
package org.zennevex.compose.ui.home.notification

import androidx.compose.runtime.snapshots.SnapshotStateList

import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel

internal suspend fun SnapshotStateList<Pair<String, BasicViewModel>>.addMessageTitle(model: MessageListViewModel) {
    // Matches on title alone, so a later model with an equal title is not added.
    if (!map { it.first }.any { it == model.title }) {
        this += model.title to model
    }
}
