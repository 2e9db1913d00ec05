package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the completer for a chunk's deferred on the IO dispatcher.
internal suspend fun runCompleterOnIo(deferred: CompletableDeferred<Unit>) {
    // The completer may block, so it runs on the IO dispatcher and the caller's dispatcher is
    // never tied up.
    withContext(Dispatchers.IO) {
        awaitThenForceGc(deferred)
    }
}

