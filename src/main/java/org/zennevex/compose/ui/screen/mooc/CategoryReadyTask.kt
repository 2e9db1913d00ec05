/*
 * Starts preparing the first category as a concurrent child of the given scope, then marks the
 * category as ready through MoocIndexScreen after a fixed 600 ms delay.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import org.zennevex.compose.viewModel.mooc.MoocIndexViewModel

internal class CategoryReadyTask(
    private val model: MoocIndexViewModel,
    private val ready: MutableState<Boolean>,
) {
    /**
     * scope must be the caller's coroutine scope, so that the async preparation becomes its child
     * and is cancelled along with it.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // 在外部协程块中预先准备好页面
        scope.async { PrepareCategoryTask(model).invoke() }
        // 延迟 600ms 后显示页面
        delay(600)
        MoocIndexScreen.setCategoryReady(
            ready = ready,
            value = true,
        )
    }
}
