package org.zennevex.compose.live

import android.app.Application
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.baijiayun.live.ui.LiveSDKWithUI
import com.baijiayun.liveuibase.base.LiveRoomActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.texts

/**
 * A live class by taps: today's class on the 学历提升 study page has no meeting code, so its card
 * enters the live-class room for the signed-in student, and the room screen shows the room's state
 * as the room server answered the signed entry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LiveRoomEntryTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aScheduledClassWithoutAMeetingCodeEntersItsLiveRoom() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        // Class 4001 of the seed (today) has no meeting code: it is held in the live-class room.
        taps.click("数据结构 第1讲 线性表")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The room opens from the SDK's main-thread callback: awaitValue lets the main looper run.
        val opened = awaitValue(30_000) { shadowOf(app).nextStartedActivity }
        assertEquals(LiveRoomActivity::class.java.name, opened.component!!.className)
        // The room entered is the class's room, for the signed-in student, with its signature.
        val room = LiveSDKWithUI.getCurrentRoom()
        assertEquals(4001L, room.roomId)
        assertEquals("测试学员", room.userName)
        assertTrue(room.sign.isNotEmpty())
        // The live room screen opens for that room and shows who entered it.
        val screen = Robolectric.buildActivity(LiveRoomActivity::class.java, opened).setup().get()
        val root = screen.findViewById<android.view.View>(android.R.id.content)!!
        val entered = root.texts()
        assertTrue(entered.toString(), "直播间 4001" in entered && entered.any { it.startsWith("测试学员") })
        // The room server let the signed entry in and the screen shows the room's state it answered.
        awaitValue { root.texts().firstOrNull { it.startsWith("数据结构 · ") } }
        val state = root.texts()
        assertTrue(state.toString(), "数据结构 · 第1讲 线性表 · 主讲 赵老师" in state && "在线 1 人" in state)
        assertTrue(state.toString(), state.any { it in setOf("直播中", "直播未开始", "直播已结束") })
    }
}
