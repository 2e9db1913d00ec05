/*
 * Runs resumeCompleterAwait on Dispatchers.IO, so the caller suspends until the completer settles.
 */
package org.zennevex.compose.data.repository

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun resumeCompleterDispatch(completer: CompletableDeferred<Unit>) {
    withContext(Dispatchers.IO) { resumeCompleterAwait(completer) }
}
