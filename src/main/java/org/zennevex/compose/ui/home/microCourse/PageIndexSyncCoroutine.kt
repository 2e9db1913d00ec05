/*
 * Pushes the view model's current page index into the pager once, then copies each later distinct
 * pager selection back into the view model. The dialog state doubles as a busy flag, which the
 * page-change collector also reads before it moves the pager.
 */
package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.flow.distinctUntilChanged
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

suspend fun pageIndexSyncCoroutine(
    pagerState: ComposePagerState,
    model: MicroCourseExamViewModel,
    dialogState: MutableState<Boolean>
) {
    pagerState.setPageIndex(model.currentPageIndex)
    snapshotFlow { getSelectedIndex(pagerState) }.distinctUntilChanged().collect {
        // The flag guards against feeding the update back from the view model to the pager
        if (!MicroCourseExamScreen.readExitDialogState(dialogState)) {
            MicroCourseExamScreen.writeExitDialogState(dialogState, true)
            model.currentPageIndex = it
            // Lowering the flag after the write lets the next pager change through instead of
            // skipping it.
            MicroCourseExamScreen.writeExitDialogState(dialogState, false)
        }
    }
}

private fun getSelectedIndex(pagerState: ComposePagerState) = pagerState.currSelectIndexState.value
