/*
 * Settles one chunk's CompletableDeferred on the IO dispatcher, using two shared Ref cells and a
 * Mutex. A nonzero counter with the flag set fails the deferred and releases the mutex if it is
 * held. Every other case completes it normally, and the file is synced first when the counter is
 * zero and the flag is set.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import com.github.milerex.filepicker.base.sync
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

class DownloadFileTask(
    private val downloaded: Ref.LongRef,
    private val succeeded: Ref.BooleanRef,
    private val file: RandomAccessFileImpl,
    private val done: CompletableDeferred<Unit>,
    private val mutex: Mutex,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            when {
                downloaded.element != 0L -> {
                    if (succeeded.element) {
                        // Unlocking a Mutex that is not locked throws IllegalStateException, so
                        // the call is guarded; no other branch touches the lock.
                        if (mutex.isLocked) mutex.unlock()
                        done.completeExceptionally(Exception("Download failed"))
                    } else {
                        println("任务还是没进来?")
                        done.complete(Unit)
                    }

                }

                // This branch is reached only when the counter is zero; a 100 ms pause follows the
                // sync before completion.
                succeeded.element -> {
                    file.sync()
                    delay(100)
                    println("这里就是结束任务的地方吗?")
                    done.complete(Unit)
                }

                else -> {
                    println("任务没进来?")
                    done.complete(Unit)
                }
            }
        }
    }
}

// Finishes one chunk once its response has been read: what is left of its range and whether any
// bytes came decide how its deferred completes.
internal suspend fun finishDownloadChunk(
    remaining: Ref.LongRef,
    received: Ref.BooleanRef,
    file: RandomAccessFileImpl,
    done: CompletableDeferred<Unit>,
    mutex: Mutex,
) {
    DownloadFileTask(remaining, received, file, done, mutex)()
}
