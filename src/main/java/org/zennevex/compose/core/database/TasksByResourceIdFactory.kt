/*
 * Builds a DownloadTask from eighteen values using the shared DownloadTask parameter order. The
 * class implements an 18-parameter Kotlin function type, so its single instance can be given
 * wherever such a function is expected. A call goes from invoke to create to the DownloadTask
 * constructor, and no state survives between calls.
 */
package org.zennevex.compose.core.database

internal class TasksByResourceIdFactory : (String, String, String, String, String, Long, String, Long, Long, String, Long, Long, Long, String, String, String, String, Double) -> DownloadTask {
    /**
     * The constructor gets these values positionally. Reordering this list or DownloadTask could
     * silently swap same-typed fields, such as createdAt and errorMessage or downloadLength and
     * startTime, because the code would still compile.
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
     * Forwards every argument to create in its declared order.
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
        // No fields are held, so one shared instance suffices for every caller.
        val instance: TasksByResourceIdFactory = TasksByResourceIdFactory()
    }
}
