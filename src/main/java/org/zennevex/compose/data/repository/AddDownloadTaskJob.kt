/*
 * Starts, resumes or pauses a download task for one resource, based on its status and the row that
 * `uoocDao` holds for it. A new download first records a pending row. It then checks the network
 * and asks `querySizeAndName` for the remote size and name, and builds the saved name with
 * `getRealFileName`. It prepares the local file, splits the size into chunks and hands them to
 * `ChunkDownloadJob` through `downloadChunks`. A `CompletableDeferred` carries the outcome back,
 * and success hands off to `TaskCompletionLauncher` on the repository's own scope. Failure paths
 * mark the row FAILED, and the main paths remove the task's entry in `jobs` and release the
 * repository's `semaphore`.
 */
package org.zennevex.compose.data.repository

import com.dokar.sonner.ToasterState
import java.io.File
import kotlin.jvm.internal.Ref
import com.github.milerex.filepicker.utils.forceGC
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.utils.createTempFile
import org.zennevex.compose.utils.showToast

/**
 * COMPLETED returns at once. FAILED or PENDING with a stored row of known size resumes or pauses
 * instead of starting. Every other case, including a FAILED or PENDING task with no row or a size
 * of 0, falls through and starts the download from scratch.
 */
internal suspend fun DownloadRepository.addDownloadTaskJob(
    status: DownloadTaskStatus,
    id: String,
    url: String,
    resourceId: String,
    resourceName: String,
    fileName: String,
    fileType: Int,
    examType: Int,
    level: Int,
    toaster: ToasterState,
    jobScope: CoroutineScope
) {
    if (status == DownloadTaskStatus.COMPLETED) {
        //已完成
        return
    }
    if (status == DownloadTaskStatus.FAILED) {
        //下载失败
        //查询任务,恢复下载
        val task = uoocDao.getTaskById(id, resourceId = resourceId)
        // A size above 0 means the size query already succeeded for this task, so its chunks can
        // be resumed. A stored size of 0 restarts from scratch.
        if (task != null && task.totalSize > 0) {
            resumeDownloadTask(
                id,
                url,
                toaster,
                status,
                resourceId,
                resourceName,
                fileName,
                fileType,
                examType,
                level
            )
            return
        }

    } else if (status == DownloadTaskStatus.PENDING) {
        //下载中
        val task = uoocDao.getTaskById(id, resourceId = resourceId)
        // Calling this on a running task whose size is known pauses it, so repeated calls toggle
        // between downloading and paused.
        if (task != null && task.totalSize > 0) {
            //暂停下载
            pauseDownloadTask(id, resourceId = resourceId)
            return
        }
    }
    // The row is written before any check so that each later failure branch has a row to mark
    // FAILED. Its size and path are written by the later `insertDownloadTask` calls once they are
    // known.
    uoocDao.insertDownloadTask(
        taskId = id,
        link = url,
        resourceId = resourceId,
        resourceName = resourceName,
        fileStorePath = "",
        fileType = fileType.toString(),
        taskType = DownloadTaskType.NORMAL.value,
        examType = examType,
        level = level,
        totalChunks = 1,
        totalSize = 0,
        fileName = fileName,
        status = DownloadTaskStatus.PENDING
    )
    // An empty url or id skips all work, and the final else branch marks the task FAILED.
    if (url.isNotEmpty() && id.isNotEmpty()) {
        // If `jobScope` is already cancelled, the function returns and the row stays PENDING.
        if (!jobScope.isActive) {
            return
        }
        println("addDownloadTask:$url  id:$id")
        //context或networkUtils尚未初始化时不检查网络
        val networkConnected = try {
            networkUtils.isNetworkConnected(context)
        } catch (e: UninitializedPropertyAccessException) {
            true
        }
        if (!networkConnected) {
            toaster.showToast("网络连接不可用")
            uoocDao.updateTaskStatus(
                id,
                status = DownloadTaskStatus.FAILED,
                resourceId = resourceId
            )
            return
        }
        // Returns the remote size and file name, or null when the file can't be queried.
        val fileSizeAndFileName = querySizeAndName(url)
        if (fileSizeAndFileName == null) {
            //文件不存在
            uoocDao.updateTaskStatus(
                id,
                status = DownloadTaskStatus.FAILED,
                resourceId = resourceId
            )
            toaster.showToast("无效文件,无法下载")
            jobs.remove(taskKey(id, resourceId))
            println("链接地址url:$url,无法下载!!")
            return
        }
        val totalSize = fileSizeAndFileName.first
        val realName = fileSizeAndFileName.second
        println("realName:$realName")
        // Example: a server name of "Report.PDF?x=1" and a file name of
        // "lecture_notes_chapter_one.docx" give "lecture_notes_c....pdf".
        val realFileName =
            getRealFileName(realName, fileName)
        println("realFileName:$realFileName")
        // With no file, the function returns and leaves the row PENDING.
        val file = context.createTempFile(
            storageLauncher, "resourceId:${resourceId}_${url}", realFileName
        )
            ?: return
        // A remote size of 0 is handled as an invalid file by the else branch below.
        if (totalSize != 0L) {
            if (file.exists()) {
                val localBytes = file.length()
                // A local file of exactly the remote size counts as already downloaded, so the row
                // is stored COMPLETED and its chunk records are dropped. Any other length is
                // deleted so that `createNewFile` below can succeed.
                if (localBytes == totalSize) {
                    println("文件已存在:${file.absolutePath} ${file.length()}  $totalSize")
                    uoocDao.insertDownloadTask(
                        taskId = id,
                        link = url,
                        resourceId = resourceId,
                        resourceName = resourceName,
                        fileStorePath = file.absolutePath,
                        fileType = fileType.toString(),
                        taskType = DownloadTaskType.NORMAL.value,
                        examType = examType,
                        level = level,
                        totalChunks = 1,
                        totalSize = totalSize,
                        fileName = fileName,
                        realFileName = realFileName,
                        status = DownloadTaskStatus.COMPLETED
                    )
                    uoocDao.deleteChunksById(id, resourceId)
                    return
                } else {
                    //删除并重新下载
                    file.delete()
                }

            }
            val filePath = file.absolutePath
            println("文件路径:$filePath==exists=${file.parentFile?.exists()}")
            // Download starts only if the folder exists or is created and the file is created.
            val folderCreated = file.parentFile!!.let { it.exists() || it.mkdirs() }
            // `createNewFile` returns false when the file already exists or can't be made. A stale
            // file was deleted above, so false here means creation failed.
            val fileCreated = file.createNewFile()
            if (folderCreated && fileCreated) {
                println("文件大小:$totalSize  文件名:$fileName  文件路径:${file.absolutePath}==  文件创建成功:$fileCreated")
                //计算分块大小,默认4个分块
                var numberOfChunks = 4
                // Example: 20971520 bytes / 4 = 5242880, which is at least 3 MiB, so there are 4
                // chunks. 8000000 / 4 = 2000000, raised to 3145728, gives 2.54, rounded to 3
                // chunks. 1000000 bytes gives a size capped to 1000000 and 1 chunk.
                var chunkSize = (totalSize.toDouble() / numberOfChunks.toDouble()).toLong()
                //分块大小不能小于3MB
                chunkSize = if (chunkSize < 3145728L) {
                    3145728L
                } else {
                    chunkSize
                }
                //如果分块大小大于文件大小,直接下载
                chunkSize =
                    if (chunkSize > totalSize) totalSize else chunkSize
                // The count is rounded to the nearest integer, so count × chunkSize can differ
                // from `totalSize`. For example, 7000000 bytes gives 2 chunks covering 6291456
                // bytes.
                numberOfChunks =
                    (totalSize.toDouble() / chunkSize.toDouble()).coerceAtLeast(0.0).roundToInt()
                println("文件大小:$totalSize  文件名:$fileName  分块大小:$chunkSize  分块数:$numberOfChunks")
                uoocDao.insertDownloadTask(
                    taskId = id,
                    link = url,
                    resourceId = resourceId,
                    resourceName = resourceName,
                    fileStorePath = file.absolutePath,
                    fileType = fileType.toString(),
                    taskType = DownloadTaskType.NORMAL.value,
                    examType = examType,
                    level = level,
                    totalChunks = numberOfChunks.toLong(),
                    totalSize = totalSize,
                    fileName = fileName,
                    realFileName = realFileName,
                    status = DownloadTaskStatus.PENDING
                )
                // Passed to `downloadChunks`, and its Boolean is awaited below as the outcome of
                // the whole download.
                val downloadComplete = CompletableDeferred<Boolean>()
                // Collects the chunk jobs so that they can be cancelled together by `cancelJobs`.
                val jobList = mutableListOf<Job>()
                // Every generated pair has key 0, so each of these maps starts with the single
                // entry for key 0.
                val chunkProgress =
                    List(numberOfChunks) {
                        0 to 0L
                    }.toMutableList().toMap().toMutableMap()
                val chunksRange =
                    List(numberOfChunks) {
                        0 to Pair(0L, 0L)
                    }.toMutableList().toMap().toMutableMap()
                withContext(Dispatchers.IO) {
                    downloadChunks(
                        jobScope,
                        file,
                        numberOfChunks,
                        jobList,
                        downloadComplete,
                        chunkSize,
                        totalSize,
                        chunksRange,
                        id,
                        resourceId,
                        url,
                        chunkProgress
                    )
                }

                // A cancelled `jobScope` skips the wait, counts as not successful, and goes on to
                // the cleanup after this block.
                try {
                    val success =

                        if (jobScope.isActive) {
                            downloadComplete.await() //等待所有分块下载完成
                        } else {
                            false
                        }
                    // Runs after the wait whether or not it succeeded, unless the wait threw.
                    forceGC() //下载完成后,手动执行一次gc
                    if (success) {
                        println("完成任务了!!")
                        // Completion work runs on the repository's scope, so it can keep going
                        // after this function returns or jobScope is cancelled.
                        scope.launch {
                            downloadComplete(id, resourceId)
                        }
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Coroutine cancellation is thrown as
                    // `java.util.concurrent.CancellationException`, so it is caught here. The
                    // deferred and chunk jobs are cancelled and the semaphore is released,
                    // ignoring any error. The task's status is left unchanged.
                    if (e is CancellationException) {
                        downloadComplete.cancel()
                        cancelJobs(jobList)
                        try {
                            semaphore.release()
                        } catch (e: Exception) {
                        }
                        return
                    }
                    // 处理其他异常
                    uoocDao.updateTaskStatus(
                        id,
                        status = DownloadTaskStatus.FAILED,
                        resourceId = resourceId
                    )

                }
                // Reached when the download did not succeed or hit a non-cancellation error. The
                // task's entry leaves `jobs` and a semaphore permit is returned.
                jobs.remove(taskKey(id, resourceId))
                try {
                    semaphore.release()
                } catch (e: Exception) {
                }
            } else {
                // The folder or file could not be created, so the task fails and keeps the
                // computed file name.
                uoocDao.updateTaskStatus(
                    id,
                    status = DownloadTaskStatus.FAILED,
                    resourceId = resourceId,
                    realFileName = realFileName
                )
                toaster.showToast("下载文件无法创建,请确认存储空间是否足够")
                println("文件创建失败:${file.absolutePath}")
                return
            }
        } else {
            // A size of 0 is treated as an invalid file, so the task fails and any chunk records
            // are removed.
            uoocDao.updateTaskStatus(
                id,
                status = DownloadTaskStatus.FAILED,
                resourceId = resourceId,
                realFileName = realFileName
            )
            uoocDao.deleteChunksById(id, resourceId)
            toaster.showToast("无效文件,无法下载")
            return
        }

    } else {
        // Empty url or id: the task fails without any download attempt.
        uoocDao.updateTaskStatus(id, status = DownloadTaskStatus.FAILED, resourceId = resourceId)
        jobs.remove(taskKey(id, resourceId))
    }
}

/**
 * Public entry point that moves the work onto `Dispatchers.IO` and forwards through
 * `addDownloadTask` to the main function above.
 */
suspend fun DownloadRepository.addDownloadTaskJob(
    coroutineScope: CoroutineScope,
    type: DownloadTaskStatus,
    repository: DownloadRepository,
    url: String,
    resourceId: String,
    resourceName: String,
    toasterState: ToasterState,
    showName: String?,
    path: String,
    chunkCount: Int,
    chunkSize: Int,
    lastProgress: Int
) {
    withContext(Dispatchers.IO) {
        addDownloadTask(
            type,
            repository,
            url,
            resourceId,
            resourceName,
            toasterState,
            showName,
            path,
            chunkCount,
            chunkSize,
            lastProgress,
            coroutineScope
        )
    }
}

// The entry's older form, as the function above calls it: the repository given downloads the
// file at [url] to its own chunks (their count and size follow from the file's size, so the given
// chunkCount, chunkSize and lastProgress are not used); [path] is the task's id and the shown name
// (else the resource name) names the file.
private suspend fun addDownloadTask(
    status: DownloadTaskStatus,
    repository: DownloadRepository,
    url: String,
    resourceId: String,
    resourceName: String,
    toaster: ToasterState,
    showName: String?,
    path: String,
    chunkCount: Int,
    chunkSize: Int,
    lastProgress: Int,
    jobScope: CoroutineScope,
) {
    // `fileType`, `examType` and `level` are all passed as 0.
    repository.addDownloadTaskJob(
        status, path, url, resourceId, resourceName, showName ?: resourceName, 0, 0, 0, toaster, jobScope
    )
}

//用服务器文件名的扩展名和本地文件名(超过15个字符时截断)拼出保存的文件名
private fun getRealFileName(realName: String, fileName: String): String {
    val lowerName = realName.lowercase(Locale.ROOT)
    // Any query after "?" is cut off before taking the text after the last dot. For example,
    // "report.pdf?x=1" gives "pdf", and a name with no dot gives an empty extension.
    val extension = (if (lowerName.contains("?")) lowerName.split("?").first() else lowerName)
        .substringAfterLast('.', "")
    // Only the last extension of `fileName` is dropped, so the base name can still contain dots.
    val baseName = fileName.substringBeforeLast('.', fileName)
    if (extension.isNotEmpty()) {
        if (baseName.isEmpty()) {
            // With no local base name, the server name is returned as given, keeping its case and
            // any query.
            return realName
        }
        return "${if (baseName.length > 15) baseName.substring(0, 15) + "..." else baseName}.$extension"
    }
    if (baseName.isEmpty()) {
        return realName
    }
    if (baseName.length > 15) {
        // The base name keeps its own last dot part after the cut. For example,
        // "very.long.name.of.file" becomes "very.long.name.....file".
        val dotIndex = baseName.lastIndexOf('.')
        if (dotIndex > 0) {
            return baseName.substring(0, 15) + "..." + baseName.substring(dotIndex)
        }
        return baseName.substring(0, 15) + "..."
    }
    return baseName
}

/** Downloads [file] in [chunkCount] ranges of [chunkSize] bytes (see [ChunkDownloadJob]). */
internal suspend fun DownloadRepository.downloadChunks(
    scope: CoroutineScope,
    file: File,
    chunkCount: Int,
    jobList: MutableList<Job>,
    deferred: CompletableDeferred<Boolean>,
    chunkSize: Long,
    totalSize: Long,
    chunkRanges: MutableMap<Int, Pair<Long, Long>>,
    taskId: String,
    resourceId: String,
    url: String,
    progressMap: MutableMap<Int, Long>,
) {
    // The count and size are wrapped in `Ref` holders because the `ChunkDownloadJob` constructor
    // takes them in that form.
    ChunkDownloadJob(
        scope, this, file, Ref.IntRef().apply { element = chunkCount }, jobList, deferred,
        Ref.LongRef().apply { element = chunkSize }, totalSize, chunkRanges, taskId, resourceId, url, progressMap,
    ).download()
}

/** Checks a finished task's chunks and stores its final status (see [TaskCompletionLauncher]). */
internal suspend fun DownloadRepository.downloadComplete(id: String, resourceId: String) {
    TaskCompletionLauncher(this, id, resourceId).run()
}

/** Stops the chunk jobs of a task. */
internal fun cancelJobs(jobs: List<Job>) {
    // `cancel` only requests cancellation and returns without waiting for the jobs to finish.
    jobs.forEach { it.cancel() }
}
