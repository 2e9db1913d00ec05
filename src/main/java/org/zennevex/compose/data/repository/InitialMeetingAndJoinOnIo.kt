/*
 * Entry point of the join chain: moves onto uoocDispatchers.io and forwards every argument
 * unchanged to initialMeetingAndJoinStart, which shows progress and launches the join in
 * coroutineScope. It returns once that launch is issued, not when the join finishes.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState

internal suspend fun UoocRepositoryImpl.initialMeetingAndJoin(
        progress: ProgressState,
        courseId: Int,
        callback: (success: Boolean, msg: String, platform: VideoPlatform) -> Unit,
        courseSelectState: CourseSelectState,
        meetingId: String,
        coursePlatform: String,
        context: Context?
) = withContext(uoocDispatchers.io) {
    initialMeetingAndJoinStart(
            progress,
            courseId,
            callback,
            courseSelectState,
            meetingId,
            coursePlatform,
            context
    )
}
