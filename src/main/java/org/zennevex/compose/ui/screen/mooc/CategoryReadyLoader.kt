/*
 * Moves the category-ready task onto the IO dispatcher.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class CategoryReadyLoader(
    private val model: MoocIndexViewModel,
    private val ready: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // withContext returns only after the task, and any child coroutine it starts in this
        // scope, has finished.
        withContext(Dispatchers.IO) {
            CategoryReadyTask(model, ready).invoke(this)
        }
    }
}
