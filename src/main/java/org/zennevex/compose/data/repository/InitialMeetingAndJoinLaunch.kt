/*
 * Switches to the uoocDispatchers.io dispatcher and hands the join over to
 * InitialMeetingAndJoin.joinMeeting, passing this repository along with every argument.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState

internal suspend fun UoocRepositoryImpl.initialMeetingAndJoinLaunch(
        progress: ProgressState,
        courseId: Int,
        callback: (success: Boolean, msg: String, platform: VideoPlatform) -> Unit,
        courseSelectState: CourseSelectState,
        meetingId: String,
        coursePlatform: String,
        context: Context?
) = withContext(uoocDispatchers.io) {
    InitialMeetingAndJoin.joinMeeting(
            courseId,
            this@initialMeetingAndJoinLaunch,
            progress,
            callback,
            courseSelectState,
            meetingId,
            coursePlatform,
            context ?: return@withContext
    )
}
