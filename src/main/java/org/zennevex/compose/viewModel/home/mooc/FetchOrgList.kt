package org.zennevex.compose.viewModel.home.mooc

import org.zennevex.compose.models.ApiResponse
import org.zennevex.compose.models.OrgListRespItem

/**
 * Passes the client's createOrgList response back directly; no success check happens here.
 */
suspend fun MoocSearchViewModel.fetchOrgList(): ApiResponse<List<OrgListRespItem>> {
    return client.createOrgList()
}
