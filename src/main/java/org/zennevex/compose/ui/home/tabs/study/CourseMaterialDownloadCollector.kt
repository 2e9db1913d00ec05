/*
 * Turns each emitted list of download tasks into a map from the displayed course docs to their
 * task and chunks, and rebuilds that map from scratch on every emission.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.models.sdyk.CourseMaterial
import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

internal class CourseMaterialDownloadCollector(
    private val downloadsByDoc: SnapshotStateMap<
        CourseMaterial.Doc, Pair<DownloadTask, List<DownloadChunk>>
        >,
    private val liveDelegate: LiveDelegate,
    private val docs: SnapshotStateList<CourseMaterial.Doc>
) : FlowCollector<List<DownloadRepository.TaskWithChunks>> {
    override suspend fun emit(value: List<DownloadRepository.TaskWithChunks>) {
        // Clearing first drops entries whose task is gone, so the map reflects only the latest
        // list.
        downloadsByDoc.clear()
        // Tasks for other resources are skipped. Each remaining task binds only to the first doc
        // it matches, and a later task matching the same doc overwrites the earlier one.
        value.filter { (task, _) -> task.resourceId == liveDelegate.resourseId }.forEach { (task, chunks) ->
            docs.firstOrNull { doc -> matchesDoc(doc, task) }?.let {
                downloadsByDoc[it] = task to chunks
            }
        }
    }

    // Playback videos match by class id; "tx_" docs by type and id; other docs also by url.
    private fun matchesDoc(doc: CourseMaterial.Doc, task: DownloadTask): Boolean =
        when {
            // An empty or missing classId never matches, even when the task url is empty.
            doc.fid.isEmpty() ->
                doc.playBackVideoDTO?.classId.orEmpty().let { classId ->
                    classId == task.url && classId.isNotEmpty()
                }

            // For example, a doc with fid tx_12 and docType 3 matches a task with id tx_12 and
            // category 3, whatever their urls.
            doc.fid.startsWith("tx_") ->
                doc.docType == task.category.toInt() && doc.fid == task.id

            else ->
                doc.docType == task.category.toInt() && doc.fid == task.id && doc.url == task.url
        }
}
