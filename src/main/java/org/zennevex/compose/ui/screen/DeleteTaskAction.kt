/*
 * Wraps deletion of one download task through the view model as a no-argument function, usable
 * wherever a () -> Unit callback is expected.
 */
package org.zennevex.compose.ui.screen

import org.zennevex.compose.data.repository.DownloadRepository
import org.zennevex.compose.viewModel.DownloadDetailViewModel

class DeleteTaskAction(
    val model: DownloadDetailViewModel,
    val chunks: DownloadRepository.TaskWithChunks
) : () -> Unit {
    private fun deleteTask() {
        model.deleteDownloadTask(chunks)
    }

    override fun invoke() {
        deleteTask()
    }
}
