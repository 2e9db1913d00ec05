/*
 * A thin wrapper that has the repository mark its downloading tasks as paused.
 */
package org.zennevex.compose.data.repository

internal suspend fun pauseAllDownloadingTasks(repo: UoocRepositoryImpl) {
    repo.updateAllDownloadingTasksToPaused()
}
