/*
 * Keeps a boolean state true exactly while the view model's search result list is non-empty.
 */
package org.zennevex.compose.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.CertificationViewModel

private suspend fun syncSearchResults(
    model: CertificationViewModel,
    state: MutableState<Boolean>,
) {
    // Lists equal to the one before are filtered out, so going from three results to none emits
    // size 0 and clears the flag.
    snapshotFlow {
        searchResultsSnapshot(model)
    }.distinctUntilChanged()
        .let { source -> SearchResultsSizeFlow(source) }
        .collect(HasResultsCollector(state))
}

private fun searchResultsSnapshot(
    model: CertificationViewModel,
): List<Any?> {
    return model.searchResultList.toList()
}
