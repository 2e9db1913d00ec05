/*
 * Keeps a Boolean state true only while the root model's selected index equals this model's index.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.MineViewModel

internal suspend fun observeSelectedIndex(
    model: MineViewModel,
    selected: MutableState<Boolean>
) {
    // The first distinctUntilChanged drops repeated indices. The second drops repeated results, so
    // a move from 1 to 2 with own index 3 emits nothing.
    snapshotFlow { model.rootModel.selected }
        .distinctUntilChanged()
        .let { SelectedIndexFlow(it, model) }
        .distinctUntilChanged()
        .collect(ModelOptionCollector(selected))
}
