package org.zennevex.compose.viewModel.mooc

import org.zennevex.compose.network.client.UoocClient

/**
 * 拉取更多讨论内容（按照 [page] 页码）。
 */
internal suspend fun MoocBridgeDiscussViewModel.fetchMoreThreads(page: Int) =
    uoocClient.getThreadsDetails(
        cid = courseId,
        tid = tid,
        page = page,
        pageSize = UoocClient.PageSize
    )
