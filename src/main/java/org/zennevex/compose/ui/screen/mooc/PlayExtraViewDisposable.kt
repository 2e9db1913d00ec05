/*
 * Cleanup for a disposable effect, which empties the shared list and then cancels the job when it
 * is disposed.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.Job

class PlayExtraViewDisposable(
    private val list: SnapshotStateList<*>,
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        list.clear()
        job.cancel()
    }
}
