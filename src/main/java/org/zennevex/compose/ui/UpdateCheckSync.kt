/*
 * Starts update checks from the view model's two need-update flags: each state is observed with
 * snapshotFlow, the two are combined into a pair, and UpdateFlowFilter passes pairs on to
 * UpdateCheckCollector.
 */
package org.zennevex.compose.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.base.IntentLauncherProvider
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.viewModel.TabViewModel

suspend fun syncUpdateCheck(
    model: TabViewModel,
    toasterState: ToasterState,
    context: Context,
    storageLauncher: StorageLauncher,
    updateDialogState: UpdateDialogState,
    intentLauncherProvider: IntentLauncherProvider,
) {
    // The two states are destructured in order into the first and second flag.
    val (needUpdateState1, needUpdateState2) = model.isNeedUpdate()
    // combine emits once both flows have a value, then on each change of either one.
    val mergedFlow = combine(
        snapshotFlow { readFirstFlag(needUpdateState1) }.distinctUntilChanged(),
        snapshotFlow { readSecondFlag(needUpdateState2) }.distinctUntilChanged(),
    ) { f1, f2 ->
        toPair(f1, f2)
    }.distinctUntilChanged()

    // Since (false,false) never gets past the filter, the second distinctUntilChanged compares
    // against the last forwarded pair: (true,false), (false,false), (true,false) triggers just one
    // check.
    UpdateFlowFilter(mergedFlow)
        .distinctUntilChanged()
        .collect(
            UpdateCheckCollector(
                model = model,
                toasterState = toasterState,
                context = context,
                storageLauncher = storageLauncher,
                updateDialogState = updateDialogState,
                intentLauncherProvider = intentLauncherProvider,
            )
        )
}

private fun readFirstFlag(flag: MutableState<Boolean>): Boolean = flag.value

private fun readSecondFlag(flag: MutableState<Boolean>): Boolean = flag.value
