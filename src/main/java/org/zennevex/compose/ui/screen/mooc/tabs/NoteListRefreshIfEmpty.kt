/*
 * Starts a course-filter refresh with the swipe-refresh state, but only when the view model
 * currently holds no notes.
 */
package org.zennevex.compose.ui.screen.mooc.tabs

import com.king.ultraswiperefresh.UltraSwipeRefreshState
import org.zennevex.compose.viewModel.mooc.NoteListViewModel

private suspend fun refreshNotesIfEmpty(
    model: NoteListViewModel,
    state: UltraSwipeRefreshState
) {
    if (model.notes.isEmpty()) model.refreshCourseFilter(state)
}
