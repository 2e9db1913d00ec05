package org.zennevex.compose.data.repository

import android.content.Context
import org.zennevex.compose.models.sdyk.EnterRoom
import org.zennevex.compose.ui.ProgressState

/**
 * Starts a meeting job with the specified meeting information
 *
 * This function starts the selected meeting of the room using the provided parameters.
 *
 * @param video The selected video of the room
 * @param room The room data containing meeting information
 * @param context The Android context for accessing resources
 * @param progress The current progress state for tracking operations
 * @param callback Callback function to receive the operation result
 */
internal suspend fun UoocRepositoryImpl.startMeetingJob(
    video: EnterRoom.Video,
    room: EnterRoom,
    context: Context,
    progress: ProgressState,
    callback: (Boolean, String, VideoPlatform) -> Unit
) = InitialMeetingAndJoin.selectVideoAndJoin(
    enterRoom = room,
    impl = this,
    context = context,
    progressState = progress,
    function = callback,
    videoCourse = video
)
