/*
 * Suspending wrapper that hands the user-info refresh to the given repository.
 */
package org.zennevex.compose.core

import org.zennevex.compose.data.repository.UoocRepository

/**
 * 刷新仓库用户信息
 */
private suspend fun refreshRepositoryUserInfo(repository: UoocRepository) {
    repository.refreshUserInfo()
}
