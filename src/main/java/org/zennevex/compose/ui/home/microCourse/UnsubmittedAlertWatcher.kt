/*
 * Watches the screen's exitDialogShown flag through a snapshot flow and passes each change to
 * UnsubmittedAlertCollector, which shows the alert on true.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.utils.Navigator

internal class UnsubmittedAlertWatcher(
    private val screen: MicroCourseExamScreen,
    private val state: AlertProgressState,
    private val navigator: Navigator
) {

    /**
     * Runs until the calling coroutine is cancelled, and equal consecutive flag values are
     * filtered out.
     */
    suspend fun start() {
        snapshotFlow { isAlertVisible(screen) }
            .distinctUntilChanged()
            .collect(UnsubmittedAlertCollector(state, screen, navigator))
    }

    companion object {
        private fun isAlertVisible(screen: MicroCourseExamScreen): Boolean =
            screen.exitDialogShown.value
    }
}
