/*
 * Suspends until the completer finishes, then runs forceGC; if awaiting throws, including on
 * cancellation, it cancels the completer and runs forceGC before returning.
 */
package org.zennevex.compose.data.repository

import com.github.milerex.filepicker.utils.forceGC
import kotlinx.coroutines.CompletableDeferred

/**
 * 等待断点续传流完成或取消
 *
 * @param completer 完成器，用于监听下载完成状态
 */
suspend fun resumeCompleterAwait(completer: CompletableDeferred<Unit>) {
    try {
        completer.await()
    } catch (_: Exception) {
        completer.cancel()
        forceGC()
        return
    }
    try {
        forceGC()
    } catch (_: Exception) {
        completer.cancel()
        forceGC()
    }

}
