/*
 * Runs the caller's completion first, then pauses 500 ms before reloading the discussion with
 * refreshCourseFilter.
 */
package org.zennevex.compose.viewModel.mooc

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.delay

/**
 * 先执行 [onDone]，稍后再调用 [MoocBridgeDiscussViewModel.refreshCourseFilter] 刷新讨论区。
 */
internal suspend fun MoocBridgeDiscussViewModel.refreshAfterReply(
    onDone: () -> Unit,
    toaster: ToasterState
) {
    onDone()
    // wait 500 ms
    delay(500)
    refreshCourseFilter(toaster)
}
