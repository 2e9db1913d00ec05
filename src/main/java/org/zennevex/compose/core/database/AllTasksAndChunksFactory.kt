/*
 * Builds a GetAllTasksAndChunks from nineteen values. The class implements a 19-parameter Kotlin
 * function type whose order differs from ActiveDownloadTasksWithChunksFactory. In this order
 * recordStudentReleativeId sits fourteenth, status precedes startTime, and there is no endTime, so
 * the two factories are not interchangeable. Calls run invoke, then create, then the constructor,
 * with no stored state.
 */
package org.zennevex.compose.core.database

internal class AllTasksAndChunksFactory : (String, String, String, String, String, Long, String, String, Long, Long, Long, String, String, Long, String, Long, String, Double, String) -> GetAllTasksAndChunks {
    /**
     * Each value is passed positionally. Because status and errorMessage are both Strings, and
     * recordStudentReleativeId and startTime are both Longs, a reorder in this list or in
     * GetAllTasksAndChunks would not be caught by the compiler. The chunks String is passed
     * through untouched.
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
    ): GetAllTasksAndChunks = GetAllTasksAndChunks(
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
     * Delegates to create with the arguments in the order the function type declares.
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
    ): GetAllTasksAndChunks = create(taskId, url, resourceName, category, cover, downloadLength,
        showName, level, totalChunks, downloadedChunks, speed, fileName, mimeType,
        recordStudentReleativeId, status, startTime, errorMessage, progressRatio, chunks)

    companion object {
        // There are no fields to share, so every caller can use this single instance.
        val instance: AllTasksAndChunksFactory = AllTasksAndChunksFactory()
    }
}
