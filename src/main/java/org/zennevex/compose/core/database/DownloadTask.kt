package org.zennevex.compose.core.database

/**
 * 下载任务数据类
 */
data class DownloadTask(
    val id: String,
    val url: String,
    val resourceId: String,
    val resourceName: String,
    val filePath: String,
    val taskType: Long,
    val category: String,
    val examType: Long,
    val level: Long,
    val status: String,
    val totalChunks: Long,
    val downloadLength: Long,
    val totalSize: Long,
    val showName: String,
    val fileName: String,
    val recordId: String,
    val recordStudentReleativeId: String,
    val lastProgress: Double
)
