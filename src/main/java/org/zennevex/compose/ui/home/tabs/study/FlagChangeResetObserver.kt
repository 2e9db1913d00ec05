/*
 * Suspends until cancelled and passes each distinct flag value, including the first, to
 * ResetOnFalseCollector, which later clears target after a false value.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeFlagChangesForReset(flag: MutableState<Boolean>, target: MutableState<Boolean>) {
    snapshotFlow {
        flag.value
    }
        .distinctUntilChanged()
        .collect(ResetOnFalseCollector(target))
}
