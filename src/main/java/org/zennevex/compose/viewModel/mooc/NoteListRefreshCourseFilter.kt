/*
 * Reloads the course's notes from the given page, replacing the shared list and marking data as
 * loaded on success.
 */
package org.zennevex.compose.viewModel.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun NoteListViewModel.refreshCourseFilter(
  page: Int,
  state: UltraSwipeRefreshState
) {
  val result = client.getNoteList(cid, page = page)
  state.isRefreshing = false
  if (result.isSuccessFul) {

    // Cleared only after a successful fetch, so a failed refresh keeps the old notes.
    notes.clear()
    result.data?.let { notes.addAll(it.data) }
    setDataLoaded(true)

  } else {
    println("获取笔记列表失败," + result.msg)
  }
}
