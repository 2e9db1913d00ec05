/*
 * Runs the model's subtitle download on the IO dispatcher with the context, the storage launcher
 * and the string held in state.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

class SubtitleDownloadJob(
    private val model: MoocMarqueeModel,
    private val context: Context,
    private val launcher: StorageLauncher,
    private val state: MutableState<String>
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            // state.value is read once when this block runs, so later changes to it do not affect
            // the download.
            model.downloadSub(context, launcher, state.value)
        }
    }
}
