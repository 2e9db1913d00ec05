/*
 * Watches the delegate's download list for its current resource and passes each distinct, non-null
 * emission to a CourseMaterialDownloadCollector, which rebuilds the map from docs to downloads.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.Pair

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

internal suspend fun collectCourseMaterialDownloads(
    delegate: LiveDelegate,
    downloadsByDoc: SnapshotStateMap<
        CourseMaterial.Doc, Pair<DownloadTask, List<DownloadChunk>>
        >,
    docs: SnapshotStateList<CourseMaterial.Doc>
) {
    // If downloadFlow yields null, the safe calls skip collection and the function returns at
    // once; otherwise collect suspends for as long as the flow emits. resourseId is read once
    // here, while the collector reads it again on every emission.
    delegate
        .downloadFlow(delegate.resourseId)
        ?.filterNotNull()
        ?.distinctUntilChanged()
        ?.collect(
            CourseMaterialDownloadCollector(
                downloadsByDoc = downloadsByDoc,
                liveDelegate = delegate,
                docs = docs
            )
        )
}
