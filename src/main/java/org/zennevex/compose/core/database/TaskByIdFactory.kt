/*
 * Builds a DownloadTask from eighteen values, using the same parameter order and types as
 * ActiveDownloadTasksFactory. The class implements an 18-parameter Kotlin function type, so its
 * shared instance can be passed directly as a function. invoke forwards to create, create calls
 * the DownloadTask constructor, and no state is kept.
 */
package org.zennevex.compose.core.database

internal class TaskByIdFactory : (String, String, String, String, String, Long, String, Long, Long, String, Long, Long, Long, String, String, String, String, Double) -> DownloadTask {
    /**
     * The constructor receives the values by position. Long neighbours such as progress, speed and
     * eta, or String ones such as level and errorMessage, could trade places without a compile
     * error if the order here or in DownloadTask changed.
     */
    fun create(
        id: String,
        url: String,
        resourceName: String,
        category: String,
        cover: String,
        downloadLength: Long,
        mimeType: String,
        startTime: Long,
        endTime: Long,
        status: String,
        progress: Long,
        speed: Long,
        eta: Long,
        fileName: String,
        level: String,
        errorMessage: String,
        createdAt: String,
        progressRatio: Double
    ): DownloadTask = DownloadTask(
        `id`,
        url,
        resourceName,
        category,
        cover,
        downloadLength,
        mimeType,
        startTime,
        endTime,
        status,
        progress,
        speed,
        eta,
        fileName,
        level,
        errorMessage,
        createdAt,
        progressRatio
    )

    /**
     * Forwards all arguments to create, matching the function type's order one for one.
     */
    override fun invoke(
        id: String,
        url: String,
        resourceName: String,
        category: String,
        cover: String,
        downloadLength: Long,
        mimeType: String,
        startTime: Long,
        endTime: Long,
        status: String,
        progress: Long,
        speed: Long,
        eta: Long,
        fileName: String,
        level: String,
        errorMessage: String,
        createdAt: String,
        progressRatio: Double
    ): DownloadTask = create(id, url, resourceName, category, cover, downloadLength, mimeType,
        startTime, endTime, status, progress, speed, eta, fileName, level, errorMessage, createdAt,
        progressRatio)

    companion object {
        // With no fields to hold, one shared instance is enough for every use.
        val instance: TaskByIdFactory = TaskByIdFactory()
    }
}
