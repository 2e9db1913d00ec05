package org.zennevex.compose.viewModel.home.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.KeywordSearchResp
import org.zennevex.compose.network.client.UoocClient

/**
 * Runs a keyword course search for a refresh and returns the raw ApiResponse.
 */
suspend fun MoocSearchViewModel.searchCourseForRefresh(
    keyword: String,
    minimized: Boolean,
): ApiResponse<KeywordSearchResp> {
    // Minimized mode asks for 200 results at once; otherwise UoocClient.PageSize is used.
    val pageSize = if (minimized) 200 else UoocClient.PageSize
    // the page argument keeps its default value
    return client.searchCourse(keyword, pageSize = pageSize)
}
