/*
 * Wraps a loading-state flow so that each collection runs through a new
 * ModelContentMapNotNullCollector. That collector drops states while the model keeps the title.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.viewModel.home.mooc.CommonWebviewModel

class ModelContentMapNotNullFlow(
    private val flow: Flow<LoadingState>,
    private val model: CommonWebviewModel,
) : Flow<LoadingState> {
    override suspend fun collect(collector: FlowCollector<LoadingState>) {
        // The upstream is collected once for each collect call on this flow.
        flow.collect(
            ModelContentMapNotNullCollector(
                collector = collector,
                model = model,
            )
        )
    }
}
