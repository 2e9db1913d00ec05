/*
 * Builds a GetTaskAndChunksById from nineteen values. It uses the same parameter order as
 * AllTasksAndChunksFactory: recordStudentReleativeId comes fourteenth, status comes before
 * startTime, and there is no endTime. The class implements a 19-parameter Kotlin function type, so
 * its shared instance can serve as a function of that exact shape. invoke passes to create, which
 * passes to the constructor, and nothing persists between calls.
 */
package org.zennevex.compose.core.database

internal class TaskAndChunksByIdFactory : (String, String, String, String, String, Long, String, String, Long, Long, Long, String, String, Long, String, Long, String, Double, String) -> GetTaskAndChunksById {
    /**
     * Every argument is positional. Same-typed neighbours such as fileName and mimeType, or speed
     * and totalChunks, would swap silently if either this list or the constructor were reordered.
     * The chunks value arrives as one String and is forwarded as is.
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
    ): GetTaskAndChunksById = GetTaskAndChunksById(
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
     * Keeps the function-type contract by forwarding all nineteen arguments unchanged to create.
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
    ): GetTaskAndChunksById = create(taskId, url, resourceName, category, cover, downloadLength,
        showName, level, totalChunks, downloadedChunks, speed, fileName, mimeType,
        recordStudentReleativeId, status, startTime, errorMessage, progressRatio, chunks)

    companion object {
        // The class is stateless, so one instance is shared by all callers.
        val instance: TaskAndChunksByIdFactory = TaskAndChunksByIdFactory()
    }
}
