/*
 * Shows a progress message, then starts initialMeetingAndJoinLaunch as a new coroutine in the
 * repository's coroutineScope and returns without waiting for it.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.launch
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState

internal suspend fun UoocRepositoryImpl.initialMeetingAndJoinStart(
        progress: ProgressState,
        courseId: Int,
        callback: (success: Boolean, msg: String, platform: VideoPlatform) -> Unit,
        courseSelectState: CourseSelectState,
        meetingId: String,
        coursePlatform: String,
        context: Context?
) {
    // Shown before the launch so it is visible while the join runs; this function never hides it.
    progress.show("正在进入会议")
    coroutineScope.launch {
        initialMeetingAndJoinLaunch(
                progress,
                courseId,
                callback,
                courseSelectState,
                meetingId,
                coursePlatform,
                context
        )
    }
}
