/*
 * Requests one page of keyword search results, always sized by UoocClient.PageSize, and returns
 * the raw ApiResponse.
 */
package org.zennevex.compose.viewModel.home.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.KeywordSearchResp
import org.zennevex.compose.network.client.UoocClient

suspend fun MoocSearchViewModel.fetchCourseSearchPage(
    keyword: String,
    page: Int,
): ApiResponse<KeywordSearchResp> {
    return client.searchCourse(keyword, page, UoocClient.PageSize)
}
