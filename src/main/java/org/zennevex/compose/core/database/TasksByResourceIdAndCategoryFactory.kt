/*
 * Builds a DownloadTask from eighteen values in the same order as the other DownloadTask factories
 * here. The class implements an 18-parameter Kotlin function type, which lets its shared instance
 * stand in for a function taking those values. invoke defers to create, create calls the
 * DownloadTask constructor, and nothing is stored between calls.
 */
package org.zennevex.compose.core.database

internal class TasksByResourceIdAndCategoryFactory : (String, String, String, String, String, Long, String, Long, Long, String, Long, Long, Long, String, String, String, String, Double) -> DownloadTask {
    /**
     * Each value is passed by position. category, cover and the other String neighbours, or
     * startTime and endTime, could be exchanged without a compile error if this list or
     * DownloadTask were reordered.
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
     * Implements the function type by passing each argument through to create unchanged.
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
        // The factory has no fields, so one instance serves every caller.
        val instance: TasksByResourceIdAndCategoryFactory = TasksByResourceIdAndCategoryFactory()
    }
}
