/*
 * Builds a DownloadTask from eighteen separately passed values and keeps no state between calls.
 * The class implements an 18-parameter Kotlin function type, so its shared instance can be passed
 * wherever a function of exactly that shape is expected. Each call goes through invoke, then
 * create, then the DownloadTask constructor.
 */
package org.zennevex.compose.core.database

internal class ActiveDownloadTasksFactory : (String, String, String, String, String, Long, String, Long, Long, String, Long, Long, Long, String, String, String, String, Double) -> DownloadTask {
    /**
     * Values reach the constructor by position only. Many neighbours share a type, such as url and
     * resourceName or startTime and endTime. A reordering here or in DownloadTask would still
     * compile but would store values in the wrong fields.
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
     * Satisfies the function type by forwarding every argument unchanged and in the same order to
     * create.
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
        // The class has no fields, so this one instance can serve every caller.
        val instance: ActiveDownloadTasksFactory = ActiveDownloadTasksFactory()
    }
}
