/*
 * Starts or resumes a BAIJIA download on the IO dispatcher, choosing the path from the status
 * passed in. A failed task whose stored record has a positive total size is resumed, and a pending
 * one is paused. Otherwise a PENDING row is inserted. It then fails on an empty url or id, or on
 * no network. The task is added to downloadManager, the queue is started unless closed, and the
 * row is updated from the returned item.
 */
package org.zennevex.compose.data.repository

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.utils.showToast

internal suspend fun DownloadRepository.runBaijiaDownloadTaskInIo(status: DownloadTaskStatus,
                                                                  id: String,
                                                                  resourceId: String,
                                                                  url: String,
                                                                  toaster: ToasterState,
                                                                  showName: String,
                                                                  filePath: String,
                                                                  level: Int,
                                                                  chunkSize: Int,
                                                                  chunkCount: Int,
                                                                  fileName: String) {
    withContext(Dispatchers.IO) {
        // Returns before any database write, so a finished task is never re-inserted.
        if (status == DownloadTaskStatus.COMPLETED) return@withContext
        if (status == DownloadTaskStatus.FAILED) {
            val task = uoocDao.getTaskById(id, resourceId)
            // A missing record or a totalSize of 0 falls through to a fresh insert below.
            if (task != null && task.totalSize > 0L) {
                return@withContext resumeBaijiaDownloadTask(
                    id,
                    url,
                    null,
                    toaster,
                    status,
                    resourceId,
                    showName,
                    filePath,
                    level,
                    chunkSize,
                    chunkCount,
                )
            }
        } else if (status == DownloadTaskStatus.PENDING) {
            val task = uoocDao.getTaskById(id, resourceId)
            if (task != null && task.totalSize > 0L) {
                // A pending task that already has a size is paused here instead of re-inserted.
                return@withContext pauseBaijiaDownloadTask(id, resourceId)
            }
        }
        // Inserted before validation so that the FAILED updates below have a row to change;
        // downloaded length starts at 0L.
        uoocDao.insertDownloadTask(
            id,
            url,
            resourceId,
            showName,
            "",
            level.toString(),
            DownloadTaskType.BAIJIA.value,
            chunkSize,
            chunkCount,
            1,
            0L,
            filePath,
            filePath,
            DownloadTaskStatus.PENDING
        )
        if (url.isEmpty() || id.isEmpty()) {
            uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.FAILED)
            return@withContext
        }
        // The connectivity check only runs once both lateinit dependencies are set
        val ctx = try { context } catch (_: UninitializedPropertyAccessException) { null }
        val utils = try { networkUtils } catch (_: UninitializedPropertyAccessException) { null }
        // If either dependency is unset, the check is skipped and the download proceeds.
        if (ctx != null && utils != null && !utils.isNetworkConnected(ctx)) {
            toaster.showToast("网络连接不可用")
            uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.FAILED)
            return@withContext
        }
        val item = downloadManager.addDownloadTask(
            id,
            url,
            fileName,
            resourceId,
            showName,
            filePath,
            level,
            chunkSize,
            chunkCount
        )
        // The queue starts before the item is checked, so it starts even when addDownloadTask
        // returned null.
        if (mIsClosed == false) {
            startBjDownloadQueue()
        }
        // A null item is reported as an invalid file and the record is set to FAILED.
        if (item == null) {
            toaster.showToast("无效文件,无法下载")
            uoocDao.updateTaskStatus(id, resourceId, DownloadTaskStatus.FAILED)
        } else {
            // Both branches copy downloadLength and totalLength from the item; only the status
            // differs.
            if (item.status == DownloadTaskStatus.COMPLETED) {
                uoocDao.updateTaskStatus(
                    id,
                    resourceId,
                    DownloadTaskStatus.COMPLETED,
                    item.downloadLength,
                    null,
                    item.totalLength
                )
            } else {
                uoocDao.updateTaskStatus(
                    id,
                    resourceId,
                    DownloadTaskStatus.DOWNLOADING,
                    item.downloadLength,
                    null,
                    item.totalLength
                )
            }
        }
    }
}
