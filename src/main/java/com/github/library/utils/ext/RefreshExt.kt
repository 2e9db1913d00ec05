package com.github.library.utils.ext

import com.github.refresh.RefreshCustomerLayout

/**
 * How a paging list tells its screen what to show: nothing yet (empty), the list (content), the
 * first load (loading), a message, or the error page of a failed first load.
 */
fun RefreshCustomerLayout.setViewStateListener(
    showEmpty: () -> Unit,
    showContent: () -> Unit,
    showLoading: () -> Unit,
    showMessage: (String) -> Unit,
    showMessageFromNet: (Any, String) -> Unit
): RefreshCustomerLayout {
    this.onEmpty = showEmpty
    this.onContent = showContent
    this.onLoading = showLoading
    this.onMessage = showMessage
    this.onMessageFromNet = showMessageFromNet
    return this
}

/** onRefresh loads the first page; onLoadMore gets the number of the page to load. */
fun RefreshCustomerLayout.setRefreshListener(
    onRefresh: () -> Unit,
    onLoadMore: (RefreshCustomerLayout, Int) -> Unit
): RefreshCustomerLayout {
    this.onRefresh = onRefresh
    this.onLoadMore = onLoadMore
    return this
}
