/*
 * Deletes each task's file or directory from disk and leaves the task records themselves
 * untouched.
 */
package org.zennevex.compose.data.repository

import java.io.File
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.utils.deleteRecursively

/**
 * 删除下载任务的本地文件
 * 流程：
 * 1. 遍历匹配任务，若文件存在则删除（支持递归删除目录）
 */
internal suspend fun removeAllTaskBlock(
    tasks: List<DownloadTask>,
) {
    for (task in tasks) {
        // 删除本地文件（递归）
        val file = File(task.filePath)
        // Paths that are already gone are skipped.
        if (file.exists()) {
            file.deleteRecursively()
        }
    }
}
