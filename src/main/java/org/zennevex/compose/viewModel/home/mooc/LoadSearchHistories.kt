package org.zennevex.compose.viewModel.home.mooc

/**
 * Returns only the keyword strings of the repository's stored history entries.
 */
suspend fun MoocSearchViewModel.loadSearchHistories(): List<String> {
    val historyArrayList = repository.getSearchHistory()
    return historyArrayList.map { it.keyword }
}
