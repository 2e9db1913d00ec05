/*
 * Fetches one more page of the course's notes and appends it to the shared list.
 */
package org.zennevex.compose.viewModel.mooc

import com.king.ultraswiperefresh.UltraSwipeRefreshState

suspend fun NoteListViewModel.loadMoreCourseFilter(
  page: Int,
  pageSize: Int,
  state: UltraSwipeRefreshState
) {

  val result = client.getNoteList(cid, page = page, pageSize = pageSize)

  // Cleared before checking the result, so the loading indicator stops even on failure.
  state.isLoading = false

  if (result.isSuccessFul) {
    result.data?.let { notes.addAll(it.data) }
  } else {
    println("获取笔记列表失败," + result.msg)
  }
}
