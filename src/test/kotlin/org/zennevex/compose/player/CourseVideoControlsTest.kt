package org.zennevex.compose.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.network.client.UoocClient

/**
 * A course unit's video by the player's controls, from the study tab: the user picks double
 * speed, plays, finds a skip ahead held back while the unit is not yet watched, pauses and plays
 * on to the end; the server stand-in then has the unit finished.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseVideoControlsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    // Seed course 2001, section 1.1 (catalog 11), unit 111: a 600 s video (media 5001).
    private fun finished(): Int = runBlocking {
        GlobalContext.get().get<UoocClient>().getUnitLearn(2001, 11)
    }.data!!.first { it.id == 111 }.finished

    @Test
    fun speedPauseAndPlayActOnTheVideoSkipsWaitUntilItIsWatchedAndTheEndReachesTheServer() {
        // The device is on Wi-Fi, where the page plays videos without asking.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        taps.logIn()
        taps.openCourse("大学计算机基础")
        rule.waitUntil(30_000) { taps.shown("计算机的发展（视频）") || taps.shown("第一章 计算机概述") }
        if (!taps.shown("计算机的发展（视频）")) {
            if (!taps.shown("1.1 计算机的发展")) taps.click("第一章 计算机概述")
            taps.click("1.1 计算机的发展")
        }
        taps.click("计算机的发展（视频）")
        rule.waitUntil(30_000) { taps.onScreen(hasContentDescription("播放")).isNotEmpty() }
        rule.waitForIdle()
        taps.pass(2)
        assertEquals(0, finished())

        // Double speed from the speed panel (it scrolls: the player is lower than the six speeds).
        taps.click("1.0X")
        rule.waitUntil(5_000) { taps.shown("0.5X") }
        rule.onNode(hasText("2.0X"), useUnmergedTree = true).performScrollTo()
        taps.click("2.0X")
        rule.waitUntil(5_000) { taps.shown("2.0X") && !taps.shown("0.5X") }

        taps.click(hasContentDescription("播放"))
        rule.waitUntil(60_000) { taps.pass(1); taps.player("/media/5001.mp4")?.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        val player = taps.player("/media/5001.mp4")!!
        assertEquals(2f, player.speed)
        // Not yet watched: a skip ahead stays where the video is, and the page says why.
        val before = player.currentPositionWhenPlaying
        taps.click(hasContentDescription("前进10秒"))
        taps.await("你已开启防沉迷模式~")
        assertTrue(player.currentPositionWhenPlaying < before + 10_000L)

        taps.click(hasContentDescription("暂停"))
        rule.waitUntil(30_000) { taps.pass(1); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE }
        val pausedAt = player.currentPositionWhenPlaying
        taps.pass(5)
        assertEquals(pausedAt, player.currentPositionWhenPlaying)

        // Played on: 600 s of video at double speed take 300 s; the page reports the end.
        taps.click(hasContentDescription("播放"))
        rule.waitUntil(120_000) { taps.pass(10); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE }
        rule.waitUntil(60_000) { taps.pass(1); finished() == 1 }
    }
}
