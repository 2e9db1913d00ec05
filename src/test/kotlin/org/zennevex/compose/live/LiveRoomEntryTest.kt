package org.zennevex.compose.live

import androidx.test.core.app.ApplicationProvider
import com.baijiayun.live.ui.LiveSDKWithUI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.VideoPlatform
import org.zennevex.compose.microcourse.awaitValue
import org.zennevex.compose.microcourse.logInSeedAccount
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus

@RunWith(RobolectricTestRunner::class)
class LiveRoomEntryTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aScheduledClassWithoutAMeetingCodeEntersItsLiveRoom() {
        logInSeedAccount()
        val repository = GlobalContext.get().get<UoocRepository>()
        var result: Triple<Boolean, String, VideoPlatform>? = null
        // Class 4001 of the seed has no meeting code: it is held in the live-class room.
        repository.initialMeetingAndJoin(
            ApplicationProvider.getApplicationContext(), 4001, ClassStatus.STARTING, ProgressState(),
            CourseSelectState(), "数据结构", "第1讲 线性表",
        ) { ok, msg, platform -> result = Triple(ok, msg, platform) }
        val (ok, msg, platform) = awaitValue { result }
        assertTrue(msg, ok)
        assertEquals(VideoPlatform.BaiJiaYun, platform)
        // The room entered is the class's room, for the signed-in student, with its signature.
        val room = LiveSDKWithUI.getCurrentRoom()
        assertEquals(4001L, room.roomId)
        assertEquals("测试学员", room.userName)
        assertTrue(room.sign.isNotEmpty())
    }
}
