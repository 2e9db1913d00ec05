/*
 * Builds a GetActiveDownloadTasksWithChunks from nineteen values, including both chunk counts and
 * a single chunks string. The class implements a 19-parameter Kotlin function type, so the shared
 * instance can be supplied wherever such a function is required. A call runs invoke, which hands
 * its arguments to create, which passes them to the result's constructor. Nothing is stored
 * between calls.
 */
package org.zennevex.compose.core.database

internal class ActiveDownloadTasksWithChunksFactory : (String, String, String, String, String, Long, String, String, Long, Long, Long, String, String, Long, Long, String, String, Double, String) -> GetActiveDownloadTasksWithChunks {
    /**
     * The order here is startTime, endTime, status, and it must match both the function type and
     * the constructor. Every argument is passed by position, so swapping two values of the same
     * type, such as speed and totalChunks, would compile unnoticed. The chunks value stays one
     * String and is not parsed here.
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
        startTime: Long,
        endTime: Long,
        status: String,
        errorMessage: String,
        progressRatio: Double,
        chunks: String
    ): GetActiveDownloadTasksWithChunks = GetActiveDownloadTasksWithChunks(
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
        startTime,
        endTime,
        status,
        errorMessage,
        progressRatio,
        chunks
    )

    /**
     * Forwards each argument to create in declaration order, so the function type and create must
     * list the same types in the same sequence.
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
        startTime: Long,
        endTime: Long,
        status: String,
        errorMessage: String,
        progressRatio: Double,
        chunks: String
    ): GetActiveDownloadTasksWithChunks = create(taskId, url, resourceName, category, cover,
        downloadLength, showName, level, totalChunks, downloadedChunks, speed, fileName, mimeType,
        startTime, endTime, status, errorMessage, progressRatio, chunks)

    companion object {
        // The factory holds no state, so one shared instance is enough.
        val instance: ActiveDownloadTasksWithChunksFactory = ActiveDownloadTasksWithChunksFactory()
    }
}
