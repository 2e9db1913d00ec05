/*
 * Switches to the IO dispatcher, then closes the previewer if it is visible, otherwise runs the
 * callback on main.
 */
package org.zennevex.compose.component

import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData

private suspend fun PreviewerStateWithData.closeOrRunOnIo(callback: () -> Unit) = withContext(uoocDispatchers.io) {
    closeOrRun(callback)
}
