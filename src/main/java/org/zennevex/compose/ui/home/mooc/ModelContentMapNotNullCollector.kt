/*
 * Forwards each loading state unchanged, unless the model's titleShouldKeep flag is set when the
 * state arrives.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

class ModelContentMapNotNullCollector(
    private val collector: FlowCollector<LoadingState>,
    private val model: CommonWebviewModel,
) : FlowCollector<LoadingState> {
    override suspend fun emit(value: LoadingState) {
        // States are dropped while the current title should be kept
        val title = value.takeUnless { model.titleShouldKeep }
        // The flag is read for each state. States dropped while it is true are not replayed after
        // it clears.
        if (title != null) {
            collector.emit(title)
        }
    }
}
