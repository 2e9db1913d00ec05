/*
 * Delegates clearing of search history to the view model's repository.
 */
package org.zennevex.compose.viewModel.home.mooc

suspend fun MoocSearchViewModel.cleanHistory() {
    repository.cleanSearchHistory()
}
