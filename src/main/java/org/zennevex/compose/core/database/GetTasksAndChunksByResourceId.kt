/*
 * Holds the same task-plus-chunks fields in its own immutable type, with content equality over all
 * nineteen fields.
 */
package org.zennevex.compose.core.database

/**
 * As a distinct type, it never equals a record of the other task class holding the same values.
 */
data class GetTasksAndChunksByResourceId(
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
