/*
 * Streams the body of one HTTP range response into a file at this chunk's byte offsets and records
 * progress for the chunk through the repository's DAO. When invoked with a response, it stops
 * early with cancellation if the scope is no longer active, or with failure if the status is not
 * 206, releasing the shared mutex in both cases. Otherwise it reads into a buffer, writes each
 * piece at its offset and updates progress. It then hands off to finishDownloadChunk on
 * launchScope with the remaining byte count and whether any data arrived.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.cancel
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import kotlin.jvm.internal.Ref

internal class ChunkResponseHandler(
    private val scope: CoroutineScope,
    private val chunkEnd: Long,
    private val chunkStart: Long,
    private val done: CompletableDeferred<*>,
    private val file: RandomAccessFileImpl,
    private val repository: DownloadRepository,
    private val taskId: String,
    private val chunkIndex: Int,
    private val downloadId: String,
    private val completion: CompletableDeferred<Unit>,
    private val launchScope: CoroutineScope,
    private val mutex: Mutex,
    private val currentJob: Ref.ObjectRef<Job?>,
) {
    suspend operator fun invoke(response: HttpResponse) {
        if (!scope.isActive) {
            currentJob.element?.cancel()
            // Unlocking a Mutex that is not locked throws IllegalStateException, so every release
            // here checks isLocked first.
            if (mutex.isLocked) {
                mutex.unlock()
            }

            completion.cancel()
            return
        }

        // Only 206 Partial Content is accepted, so a server that ignores the range and sends the
        // whole body fails the chunk instead of writing wrong bytes at chunkStart.
        if (response.status.value != 206) {
            if (mutex.isLocked) {
                mutex.unlock()
            }

            completion.completeExceptionally(Exception("Download failed"))
            return
        }

        val channel: ByteReadChannel = response.bodyAsChannel()
        val remainingFile: Ref.LongRef = Ref.LongRef()
        // The range is inclusive: chunkStart 0 and chunkEnd 4095 give 4096 bytes.
        remainingFile.element = this.chunkEnd - this.chunkStart + 1

        val buffer = ByteArray(4096)
        var startOffset = this.chunkStart
        val hasReceived = Ref.BooleanRef()

        while (remainingFile.element > 0 && !channel.isClosedForRead && !this.done.isCompleted && scope.isActive) {
            // The read is capped at the bytes still expected, so with 100 remaining at most 100
            // bytes are taken.
            val read = channel.readAvailable(buffer, 0, buffer.size.coerceAtMost(remainingFile.element.toInt()))
            if (!scope.isActive || read == -1 || read <= 0) break

            hasReceived.element = true
            // Bytes past chunkEnd are dropped: startOffset 4000, chunkEnd 4095 and read 200 give
            // 96 valid bytes.
            val validBytesCount = if (startOffset + read > this.chunkEnd + 1) {
                (this.chunkEnd + 1 - startOffset).toInt()
            } else {
                read
            }

            // Stop once the data no longer fits inside this chunk's byte range
            if (startOffset < this.chunkStart || startOffset + validBytesCount > this.chunkEnd + 1) break

            val writeOffset = startOffset
            // Clamping to chunkEnd means the final write of a chunk records chunkEnd, not chunkEnd
            // + 1.
            val progressEnd = (writeOffset + validBytesCount).coerceIn(
                chunkStart,
                chunkEnd,
            )

            // The full read is subtracted, not just the valid part.
            remainingFile.element -= read

            if (validBytesCount > 0 && scope.isActive) {
                try {
                    if (file.isClosed()) break
                    if (scope.isActive && !file.isClosed()) {
                        file.writeAtOffsetAsync(
                            buffer,
                            startOffset,
                            validBytesCount,
                        )

                        delay(3L)
                        // Progress is keyed by taskId concatenated with chunkIndex.
                        repository.uoocDao.updateChunkProgress(
                            taskId,
                            downloadId,
                            "$taskId$chunkIndex",
                            progressEnd,
                        )
                    }
                } catch (e: Exception) {
                    // Cancellation ends the loop without marking the task FAILED.
                    if (e is CancellationException) break
                    // Mark the task as failed and stop writing this chunk
                    repository.uoocDao.updateTaskStatus(taskId, downloadId, DownloadTaskStatus.FAILED)
                    completion.completeExceptionally(Exception("Download failed"))
                    break
                }
            }

            startOffset += read
        }

        // Cancelling the channel discards any unread body when the loop stopped early.
        if (!channel.isClosedForRead) {
            channel.cancel()
        }
        if (scope.isActive) {
            // The Ref holders are passed so finishDownloadChunk sees the final remaining count and
            // received flag.
            launchScope.launch {
                finishDownloadChunk(
                    remainingFile,
                    hasReceived,
                    file,
                    completion,
                    mutex,
                )
            }
        } else {
            if (mutex.isLocked) {
                mutex.unlock()
            }
            completion.cancel()
        }
    }
}
