/*
 * Opens the playback screen for a download task, doing its work on the IO dispatcher. A task that
 * already has a record id navigates at once with its stored progress. Otherwise the code fetches
 * personal info, uses that student id to request a view record at progress zero, and navigates
 * with the record id and progress the server returns. Errors raised along the way are shown as a
 * toast instead of being thrown.
 */
package org.zennevex.compose.viewModel

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import java.io.File
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast

internal suspend fun obtainPlayback(
    task: DownloadTask,
    navigator: Navigator,
    file: File,
    fid: String,
    client: SdykClient,
    timestamp: String,
    state: ToasterState,
) {
    withContext(uoocDispatchers.io) {
        println("task.recordId=${task.recordId} task.lastProgress=${task.lastProgress}")
        // A stored record can be reused directly; otherwise a new one is requested first.
        if (task.recordId.isNotEmpty()) {
            navigator.navigateWithState(
                "playback",
                file,
                BasicParams.of(
                    "fid" to fid,
                    "taskId" to task.id,
                    "recordId" to task.recordId,
                    "progress" to task.lastProgress,
                    "resourceId" to task.resourceId,
                    "studentId" to task.recordStudentReleativeId,
                ),
            )
            // Leaves the block so a task with a stored record never requests a new one.
            return@withContext
        }
        // The flow is cold, so nothing runs until the collect at the end; if info is null,
        // mapNotNull drops it and no record request or navigation follows.
        client.sdykPersonalInfo()
            .map { it.data?.info }
            .mapNotNull { it }
            .map { info ->
                info.id.toString() to client.createOrGetViewRecord(
                    eventName = "start",
                    eventTime = timestamp,
                    progress = "0",
                    watchTime = "0",
                    videoId = fid,
                    studentId = info.id.toString()
                )
            }
            .map { (studentId, resp) ->
                if (!resp.isSuccessFul()) {
                    // Throwing stops the flow; the exception reaches onFailure and its message
                    // becomes the toast.
                    throw IllegalStateException(resp.msg.toString())
                }
                val data = resp.data
                // Covers both a missing data body and a missing record id; after this check, data
                // is known to be non-null.
                if (data?.recordId == null) {
                    throw IllegalStateException("获取记录id失败")
                }
                // Progress here comes from the server response, and studentId from personal info,
                // not from the task.
                navigator.navigateWithState(
                    "playback",
                    file,
                    BasicParams.of(
                        "fid" to fid,
                        "taskId" to task.id,
                        "recordId" to data.recordId.toString(),
                        "progress" to data.progress,
                        "resourceId" to task.resourceId,
                        "studentId" to studentId,
                    ),
                )
            }
            .runCatching { collect { } }
            .onFailure { state.showToast(it.message) }
    }
}
