/*
 * Holds one query result row that pairs a download task's fields with its chunks, which arrive as
 * a single nullable string.
 */
package org.zennevex.compose.core.database

/**
 * As a data class, two rows are equal only when all nineteen properties match, and copy() can
 * replace single fields while keeping the rest.
 */
data class GetActiveDownloadTasksWithChunks (
    val task_id: String,
    val url: String,
    val resourceId: String,
    val resourceName: String,
    val filePath: String,
    val taskType: Long,
    val category: String,
    val status: String,
    val totalChunks: Long,
    val totalSize: Long,
    val downloadLength: Long,
    val showName: String,
    val fileName: String,
    val examType: Long,
    val level: Long,
    val recordId: String,
    val recordStudentReleativeId: String,
    val lastProgress: Double,
    val chunks: String?
)
