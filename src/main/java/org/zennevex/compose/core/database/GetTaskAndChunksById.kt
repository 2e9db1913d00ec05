/*
 * Groups a task's columns and optional chunks text into one immutable value that is compared by
 * content.
 */
package org.zennevex.compose.core.database

/**
 * Only chunks may be null; every other field, counts and sizes included, must be supplied.
 */
data class GetTaskAndChunksById(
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
    val recordStudentReleativeId: String,
    val level: Long,
    val recordId: String,
    val lastProgress: Double,
    val chunks: String?,
)
