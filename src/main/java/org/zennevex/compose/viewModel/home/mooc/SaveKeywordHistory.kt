package org.zennevex.compose.viewModel.home.mooc

/**
 * Hands the keyword to the repository's saveSearchHistory, adding no validation.
 */
suspend fun MoocSearchViewModel.saveKeywordHistory(keyword: String) {
    repository.saveSearchHistory(keyword)
}
