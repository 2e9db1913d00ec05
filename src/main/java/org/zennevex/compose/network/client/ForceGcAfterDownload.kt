/*
 * Waits on the IO dispatcher for the pending download to settle, cancels job if that await throws,
 * and then calls forceGC in either case.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.utils.forceGC
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun forceGcAfterDownload(
    pending: CompletableDeferred<Unit>,
    job: CompletableDeferred<Unit>
) {
    withContext(Dispatchers.IO) {
        try {
            pending.await()
        } catch (_: Throwable) {
            // 如果 pending 失败或被取消，则取消 job
            job.cancel()
        }

        forceGC()
    }
}
