package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Suspends until cancelled; each distinct flag value, including the first, is passed to
 * ModelFlagCollector with target.
 */
internal suspend fun observeFlagChanges(flag: MutableState<Boolean>, target: MutableState<Boolean>) {
    snapshotFlow {
        flag.value
    }.distinctUntilChanged().collect(ModelFlagCollector(target))
}
