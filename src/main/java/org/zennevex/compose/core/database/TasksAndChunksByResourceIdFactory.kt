/*
 * Builds a GetTasksAndChunksByResourceId from nineteen values. The parameter order matches
 * AllTasksAndChunksFactory and TaskAndChunksByIdFactory rather than
 * ActiveDownloadTasksWithChunksFactory, which puts endTime and status after startTime.
 * Implementing a 19-parameter Kotlin function type lets the shared instance be used as that
 * function. Each call flows from invoke to create to the result's constructor, with no state in
 * between.
 */
package org.zennevex.compose.core.database

internal class TasksAndChunksByResourceIdFactory : (String, String, String, String, String, Long, String, String, Long, Long, Long, String, String, Long, String, Long, String, Double, String) -> GetTasksAndChunksByResourceId {
    /**
     * Arguments are handed over positionally, so the list must match the constructor exactly.
     * Adjacent Longs such as totalChunks, downloadedChunks and speed, or Strings such as showName
     * and level, would be swapped without a compile error. The chunks String is passed along
     * unparsed.
     */
    fun create(
        taskId: String,
        url: String,
        resourceName: String,
        category: String,
        cover: String,
        downloadLength: Long,
        showName: String,
        level: String,
        totalChunks: Long,
        downloadedChunks: Long,
        speed: Long,
        fileName: String,
        mimeType: String,
        recordStudentReleativeId: Long,
        status: String,
        startTime: Long,
        errorMessage: String,
        progressRatio: Double,
        chunks: String
    ): GetTasksAndChunksByResourceId = GetTasksAndChunksByResourceId(
        taskId,
        url,
        resourceName,
        category,
        cover,
        downloadLength,
        showName,
        level,
        totalChunks,
        downloadedChunks,
        speed,
        fileName,
        mimeType,
        recordStudentReleativeId,
        status,
        startTime,
        errorMessage,
        progressRatio,
        chunks
    )

    /**
     * Hands every argument to create in the order the function type fixes.
     */
    override fun invoke(
        taskId: String,
        url: String,
        resourceName: String,
        category: String,
        cover: String,
        downloadLength: Long,
        showName: String,
        level: String,
        totalChunks: Long,
        downloadedChunks: Long,
        speed: Long,
        fileName: String,
        mimeType: String,
        recordStudentReleativeId: Long,
        status: String,
        startTime: Long,
        errorMessage: String,
        progressRatio: Double,
        chunks: String
    ): GetTasksAndChunksByResourceId = create(taskId, url, resourceName, category, cover,
        downloadLength, showName, level, totalChunks, downloadedChunks, speed, fileName, mimeType,
        recordStudentReleativeId, status, startTime, errorMessage, progressRatio, chunks)

    companion object {
        // The class keeps no state, so this single instance can be reused by all callers.
        val instance: TasksAndChunksByResourceIdFactory = TasksAndChunksByResourceIdFactory()
    }
}
