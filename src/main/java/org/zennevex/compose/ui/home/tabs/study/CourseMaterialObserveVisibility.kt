/*
 * Tracks whether the sheet is visible and hands each change to a
 * CourseMaterialVisibilityCollector, which tears down state when the sheet is hidden.
 */
package org.zennevex.compose.ui.home.tabs.study

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged

import org.zennevex.compose.viewModel.home.tabs.study.LiveDelegate

@OptIn(ExperimentalMaterialApi::class)
internal suspend fun observeCourseMaterialVisibility(
    sheetState: ModalBottomSheetState,
    delegate: LiveDelegate,
    jobState: MutableState<Job?>
) {
    // snapshotFlow reads isVisible again after snapshot changes. This collect never completes on
    // its own and runs until the calling coroutine is cancelled.
    snapshotFlow { sheetState.isVisible }
        .distinctUntilChanged()
        .collect(
            CourseMaterialVisibilityCollector(
                delegate = delegate,
                jobState = jobState
            )
        )
}
