package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

suspend fun pageChangeSyncCoroutine(
    model: MicroCourseExamViewModel,
    pagerState: ComposePagerState,
    dialogState: MutableState<Boolean>
) {
    snapshotFlow { getPageIndex(model) }.distinctUntilChanged().collect {
        // When the pager itself caused the change, the flag is set and the pager is left alone;
        // analysis still runs for every distinct page.
        if (!MicroCourseExamScreen.readExitDialogState(dialogState)) pagerState.setPageIndex(it)
        // Each page change starts a fresh scope on IO that nothing cancels, so analysis may
        // outlive the screen.
        CoroutineScope(Dispatchers.IO).launch {
            model.itemAnalysis(it)
        }
    }
}

private fun getPageIndex(model: MicroCourseExamViewModel) = model.currentPageIndex
