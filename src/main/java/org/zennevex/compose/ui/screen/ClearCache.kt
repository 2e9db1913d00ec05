/*
 * Clears all cached data while a progress indicator shows. Deletion runs on the IO dispatcher.
 * Dismissing progress and updating the size run on the main dispatcher.
 */
package org.zennevex.compose.ui.screen

import android.content.Context
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.deleteRecursively
import org.zennevex.compose.utils.getAllCacheDir
import org.zennevex.compose.viewModel.SettingsViewModel

internal suspend fun clear(progress: ProgressState, viewModel: SettingsViewModel, context: Context) {
    val ioDispatcher = uoocDispatchers.io

    progress.show("删除缓存中...")

    withContext(ioDispatcher) {
        // Runs before any deletes, so tasks are paused while their cache files are removed.
        viewModel.pauseAllTasks()

        getAllCacheDir(context).forEach {
            it.deleteRecursively()
        }
        viewModel.deleteDatabaseData()
    }

    val mainDispatcher = uoocDispatchers.main
    withContext(mainDispatcher) {
        progress.dismiss()

        // Set directly to zero rather than recounted with calculateTempFileSize, since the caches
        // were just emptied.
        viewModel.tempFileSize = 0
    }
}
