package org.zennevex.compose.live

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.liveuibase.base.LiveRoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.VideoPlatform
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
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
        // The live room screen opens for that room and shows who entered it.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(LiveRoomActivity::class.java.name, opened.component!!.className)
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, opened).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(texts().toString(), "直播间 4001" in texts() && texts().any { it.startsWith("测试学员") })
        // The room server let the signed entry in and the screen shows the room's state it answered.
        awaitValue { texts().firstOrNull { it.startsWith("数据结构 · ") } }
        assertTrue(texts().toString(), "数据结构 · 第1讲 线性表 · 主讲 赵老师" in texts() && "在线 1 人" in texts())
        assertTrue(texts().toString(), texts().any { it in setOf("直播中", "直播未开始", "直播已结束") })
    }
}
