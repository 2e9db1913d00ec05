/*
 * Closes the download file while holding the file mutex, then completes deferredClose with true.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun closeDownloadFile(
    fileMutex: Mutex,
    file: RandomAccessFileImpl,
    deferredClose: CompletableDeferred<Boolean>,
) {
    fileMutex.withLock {
        file.close()
        // Runs only after close returns, so if close throws, deferredClose stays incomplete.
        deferredClose.complete(true)
    }
}
