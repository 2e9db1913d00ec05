/*
 * Cancels and awaits every job in repository.jobs before pausing each task still reported as
 * downloading, so pauses come after the jobs stop.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.cancelAndJoin

/**
 * 切换所有下载状态
 */
suspend fun switchAllDownloadTaskStatus(repository: DownloadRepository) {

    // 先取消所有作业
    repository.jobs.values.forEach { it.cancelAndJoin() }


    val tasks = repository.downloadManager.getDownloadingTask()
    // 暂停任务
    for (task in tasks) {
        repository.pauseBaijiaDownloadTask(task.extraInfo.fakeFid,task.extraInfo.resourceId)
    }
}
