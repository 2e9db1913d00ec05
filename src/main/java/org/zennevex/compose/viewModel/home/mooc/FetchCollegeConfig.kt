package org.zennevex.compose.viewModel.home.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.CollegeConfigResp

/**
 * Passes the client's college-config ApiResponse straight back, without checking success or
 * unwrapping data.
 */
suspend fun MoocSearchViewModel.fetchCollegeConfig(): ApiResponse<CollegeConfigResp> {
    return client.getCollegeConfig()
}
