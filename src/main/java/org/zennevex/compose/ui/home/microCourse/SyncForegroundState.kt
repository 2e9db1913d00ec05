/*
 * Mirrors a Compose-observed lifecycle state into the view model's isInForeground flag, which
 * updateAutoPause reads to decide what to do.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel

/**
 * Suspends until the calling coroutine is cancelled. A stopped screen in CREATED or a
 * DESTROYED lifecycle counts as background.
 */
internal suspend fun syncForegroundState(lifecycleState: State<Lifecycle.State>, model: MicroCourseExamStartViewModel) {
    // snapshotFlow re-reads the State whenever a snapshot changes it, and distinctUntilChanged
    // drops repeats, so the flag is written only when the state actually changes.
    snapshotFlow { readLifecycleState(lifecycleState) }
        .distinctUntilChanged()
        .collect { state ->
            when (state) {
                Lifecycle.State.DESTROYED,
                Lifecycle.State.CREATED -> {
                    model.isInForeground = false
                }

                // INITIALIZED counts as foreground, the same as STARTED and RESUMED.
                Lifecycle.State.INITIALIZED,
                Lifecycle.State.STARTED,
                Lifecycle.State.RESUMED -> {
                    model.isInForeground = true
                }
            }
        }
}

private fun readLifecycleState(state: State<Lifecycle.State>) = state.value
