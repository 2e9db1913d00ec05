/*
 * Runs the view model's update check whenever the update flow emits a pair. The constructor holds
 * the toaster, context, storage launcher, dialog state and intent launcher provider, and
 * onNeedUpdate passes all of them to checkUpdate.
 */
package org.zennevex.compose.ui

import android.content.Context
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.FlowCollector
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.viewModel.TabViewModel

class UpdateCheckCollector(
    private val model: TabViewModel,
    private val toasterState: ToasterState,
    private val context: Context,
    private val storageLauncher: StorageLauncher,
    private val updateDialogState: UpdateDialogState,
    private val intentLauncherProvider: IntentLauncherProvider,
) : FlowCollector<Pair<Boolean, Boolean>> {
    suspend fun onNeedUpdate(pair: Pair<Boolean, Boolean>) {
        model.checkUpdate(
            toasterState,
            context,
            storageLauncher,
            updateDialogState,
            intentLauncherProvider,
        )
    }

    /**
     * Every pair that reaches this collector leads to exactly one checkUpdate call.
     */
    override suspend fun emit(value: Pair<Boolean, Boolean>) {
        onNeedUpdate(value)
    }
}
