package org.zennevex.compose.ui.home.microCourse

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.lt.compose_views.compose_pager.ComposePagerState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

suspend fun pageChangeSyncCoroutine(
    model: MicroCourseExamViewModel,
    pagerState: ComposePagerState,
    dialogState: MutableState<Boolean>
) {
    coroutineScope { snapshotFlow { getPageIndex(model) }.distinctUntilChanged().collect {
        // When the pager itself caused the change, the flag is set and the pager is left alone;
        // analysis still runs for every distinct page.
        if (!MicroCourseExamScreen.readExitDialogState(dialogState)) pagerState.setPageIndex(it)
        // Each page change starts analysis on IO as a child of this coroutine, so it is
        // cancelled together with the screen.
        launch(Dispatchers.IO) {
            model.itemAnalysis(it)
        }
    } }
}

private fun getPageIndex(model: MicroCourseExamViewModel) = model.currentPageIndex
