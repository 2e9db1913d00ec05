/*
 * Keeps a boolean state equal to whether the root model's selected index matches this model's
 * index. Repeats are dropped twice, on raw indices and on match results, so the state changes only
 * on transitions; any exception stops collecting and resets it to false.
 */
package org.zennevex.compose.ui.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.HomeViewModel

class ModelOptionEffect(
    private val model: HomeViewModel,
    private val state: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            snapshotFlow { model.rootModel.selected }
                .distinctUntilChanged()
                .let { statusFlow ->
                    IndexMatchFlow(statusFlow, model)
                        .distinctUntilChanged()
                }
                .collect(ModelOptionFlagCollector(state))
        } catch (e: Exception) {
            println(" modelOption LaunchedEffect 异常: ${e.message}")
            HomeScreen.writeFlag(state, false)
        }
    }
}
