/*
 * Polls the download manager every 500 ms while any task is downloading, then emits the full task
 * list once and ends, and the call returns only after that. Each distinct snapshot goes to
 * uoocDao, skipping items equal to their previous entry with the same fakeFid.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import org.zennevex.compose.data.di.module.BjyCommonDownloadItem

/**
 * 下载队列更新
 */
suspend fun CoroutineScope.startingBjDownloadQueueQueries(repository: DownloadRepository) {

    var resultRef = emptyMap<String, BjyCommonDownloadItem>()
    flow<List<BjyCommonDownloadItem>> {
        // closed stays true while polling, and the finally block resets it even on cancellation or
        // an error.
        repository.closed = true
        try {
        while (true) {
            // 作用域已取消时直接结束，不再发送全部任务
            if (!isActive) {
                repository.closed = false
                return@flow
            }
            val tasks = repository.downloadManager.getDownloadingTask()
            if (tasks.isEmpty()) {
                // With no downloading tasks left, polling stops and falls through to the single
                // getAllTask emission.
                break
            }
            emit(tasks)
            delay(500)
        }
        emit(repository.downloadManager.getAllTask())
        repository.closed = false
        } finally {
            repository.closed = false
        }
    }.distinctUntilChanged().collect(object : FlowCollector<List<BjyCommonDownloadItem>> {
        override suspend fun emit(value: List<BjyCommonDownloadItem>) {
            val items = value
            updateTaskStatuses(items)
        }

        private suspend fun updateTaskStatuses(list: List<BjyCommonDownloadItem>) {

            // If two items share a fakeFid, the later one in the list wins in the map.
            val newMap = list.associateByTo(linkedMapOf(), { it.extraInfo.fakeFid })

            for (item in list) {
                val oldItem = resultRef[item.extraInfo.fakeFid]
                if (oldItem == item) continue
                repository.uoocDao.updateTaskStatus(
                    item.extraInfo.fakeFid,
                    item.extraInfo.resourceId,
                    item.status,
                    item.downloadLength,
                    totalLength = item.totalLength
                )
            }

            // Replacing the whole map forgets entries missing from this snapshot, so a task that
            // reappears is written again.
            resultRef = newMap
        }

    })

}
