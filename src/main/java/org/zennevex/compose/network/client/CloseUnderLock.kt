/*
 * Closes the file and completes the completer inside a single locked section of the mutex.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.base.RandomAccessFileImpl
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun closeUnderLock(mutex: Mutex, file: RandomAccessFileImpl, completer: CompletableDeferred<Unit>) {
    mutex.withLock {
        file.close()
        completer.complete(Unit)
    }
}
