/*
 * Builds a DownloadChunk from seven values: three Strings followed by four Longs. The
 * function-type interface lets the shared instance act as a lambda, and invoke simply defers to
 * create.
 */
package org.zennevex.compose.core.database

internal class ChunksByTaskIdFactory : (String, String, String, Long, Long, Long, Long) -> DownloadChunk {
    /**
     * The four Long values are passed by position. Swapping startOffset, endOffset,
     * downloadedLength or chunkLength would still compile but would corrupt the chunk.
     */
    fun create(
        id: String,
        taskId: String,
        path: String,
        startOffset: Long,
        endOffset: Long,
        downloadedLength: Long,
        chunkLength: Long
    ): DownloadChunk = DownloadChunk(
        `id`,
        taskId,
        path,
        startOffset,
        endOffset,
        downloadedLength,
        chunkLength
    )

    override fun invoke(
        id: String,
        taskId: String,
        path: String,
        startOffset: Long,
        endOffset: Long,
        downloadedLength: Long,
        chunkLength: Long
    ): DownloadChunk = create(id, taskId, path, startOffset, endOffset, downloadedLength,
        chunkLength)

    companion object {
        val instance: ChunksByTaskIdFactory = ChunksByTaskIdFactory()
    }
}
