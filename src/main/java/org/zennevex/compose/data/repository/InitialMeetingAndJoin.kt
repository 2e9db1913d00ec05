/*
 * Enters a room by id through the repository's sdyk client and sends the user into one of its
 * videos, reporting each outcome to the callback as a success flag, a message and a VideoPlatform.
 * joinMeeting checks the response and the video list, then either joins the only video directly or
 * lets the user pick one through selectState. The picked video comes back through onVideoSelected,
 * which starts the join again on the repository's coroutine scope. selectVideoAndJoin sends
 * platform 1 to baijia and any other platform to tencent, which needs a TencentMeeting already
 * stored in the repository. Each failure path here dismisses progressState before calling the
 * callback.
 */
package org.zennevex.compose.data.repository

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.models.sdyk.EnterRoom
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState

internal object InitialMeetingAndJoin {

    suspend fun joinMeeting(
        id: Int,
        impl: UoocRepositoryImpl,
        progressState: ProgressState,
        function: (Boolean, String, VideoPlatform) -> Unit,
        selectState: CourseSelectState,
        course: String,
        classTitle: String,
        context: Context
    ) {
        val sdykClient = impl.sdykClient
        var resultEntity = sdykClient.enterRoom(id)
        // A failed response ends the join with the server's own message and VideoPlatform.None.
        if (!resultEntity.isSuccessFul) {
            progressState.dismiss()
            function(false, resultEntity.msg, VideoPlatform.None)
            return
        }
        val enterRoom = resultEntity.data
        if (enterRoom == null) {
            progressState.dismiss()
            function(false, "会议进入失败:视频数据为空", VideoPlatform.None)
            return
        }
        val videos = enterRoom.videos
        // An empty list fails, several videos need the user to pick one, and exactly one video
        // joins directly.
        if (videos.isEmpty()) {
            progressState.dismiss()
            function(false, "会议进入失败:视频数据为空", VideoPlatform.None)
        } else if (videos.size != 1) {
            progressState.dismiss()
            // The progress indicator stays hidden while the picker is open; onVideoSelected shows
            // it again after a video is chosen.
            selectState.show("$course-$classTitle", videos,) { video ->
                onVideoSelected(progressState, impl, function, enterRoom, context, video)
            }
        } else {
            selectVideoAndJoin(
                enterRoom, impl, context, progressState, function, videos.first()
            )
        }

    }

    private fun onVideoSelected(
        progressState: ProgressState,
        impl: UoocRepositoryImpl,
        function: (Boolean, String, VideoPlatform) -> Unit,
        enterRoom: EnterRoom,
        context: Context,
        video: EnterRoom.Video?
    ) {
        // A null video from the picker counts as a failed join.
        if (video != null) {
            progressState.show("正在进入会议")
            // The picker callback is not a suspend context, so the join is launched on the
            // repository scope and runs on the io dispatcher.
            impl.coroutineScope.launch {
                withContext(uoocDispatchers.io) {
                    selectVideoAndJoin(enterRoom, impl, context, progressState, function, video)
                }
            }
        } else {
            progressState.dismiss()
            function(false, "会议进入失败", VideoPlatform.None)
        }
    }


    internal suspend fun selectVideoAndJoin(
        enterRoom: EnterRoom,
        impl: UoocRepositoryImpl,
        context: Context,
        progressState: ProgressState,
        function: (Boolean, String, VideoPlatform) -> Unit,
        videoCourse: EnterRoom.Video,
    ) {
        // Live only when isLiving equals 1; any other value, e.g. 0, passes false.
        val isLive = enterRoom.isLiving == 1
        val uoocRepositoryImpl = impl
        // Platform 1 goes to baijia; every other value falls through to the Tencent path.
        if (videoCourse.platform == 1) {
            uoocRepositoryImpl.baijia(
                isLive, videoCourse, context, progressState, function
            )
            return
        }
        val tencentMeeting = uoocRepositoryImpl.tencentMeeting.value
        if (tencentMeeting == null) {
            // No meeting instance yet: create one, report the failure and check the meeting again
            uoocRepositoryImpl.tencentMeeting.value = TencentMeeting()
            uoocRepositoryImpl.coroutineScope.launch {withContext(uoocDispatchers.io) {
                progressState.dismiss()
                function(false, "会议初始化失败,请稍后重试", VideoPlatform.None)
                uoocRepositoryImpl.checkMeeting()
            } }
            return
        }
        uoocRepositoryImpl.tencent(
            progressState, function, isLive, videoCourse, tencentMeeting
        )
    }

}
