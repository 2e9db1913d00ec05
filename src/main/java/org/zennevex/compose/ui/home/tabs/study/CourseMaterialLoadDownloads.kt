/*
 * Runs the course-material download collection on the IO dispatcher, so that flow collection and
 * doc matching happen off the caller's thread. It suspends until that collection ends.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.Pair

import kotlinx.coroutines.withContext

import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

internal suspend fun loadCourseMaterialDownloads(
    delegate: LiveDelegate,
    downloadsByDoc: SnapshotStateMap<
        CourseMaterial.Doc, Pair<DownloadTask, List<DownloadChunk>>
        >,
    docs: SnapshotStateList<CourseMaterial.Doc>
) {
    // withContext returns only after collection finishes, and cancelling the caller cancels the
    // collection as well.
    withContext(uoocDispatchers.io) {
        collectCourseMaterialDownloads(
            delegate = delegate,
            downloadsByDoc = downloadsByDoc,
            docs = docs
        )
    }
}
