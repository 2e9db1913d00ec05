/*
 * Wraps a loading-state flow so that collectors receive only LoadingState.Finished values, and
 * every other state is dropped.
 */
package org.zennevex.compose.ui.home.mooc

import com.multiplatform.webview.web.LoadingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filter

internal class FinishedLoadingFlow(private val source: Flow<LoadingState>) :
    Flow<LoadingState> {
    override suspend fun collect(collector: FlowCollector<LoadingState>) {
        // Each collect call starts a new collection of the source.
        source.filter {
            it == LoadingState.Finished
        }.collect(collector)
    }
}
