package org.zennevex.compose.mooc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * A course unit opened from the study tab by taps (course, chapter, section, unit) shows its video
 * page; the video plays through the player, the position the page reports every ten seconds is
 * kept by the server stand-in, and the unit opened again goes on from that position.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseUnitVideoTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    // Seed course 2001, section 1.1 (catalog 11), unit 111: a 600 s video.
    private fun storedPos(): Float = runBlocking {
        GlobalContext.get().get<UoocClient>().getUnitLearn(2001, 11)
    }.data!!.first { it.id == 111 }.videoPos.toFloat()

    /** The unit's player view (media 5001) while it plays. */
    private fun playing(): StandardGSYVideoPlayer? =
        taps.player("/media/5001.mp4")?.takeIf { it.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }

    private fun openUnit() {
        // The course list opens on the last learned section.
        rule.waitUntil(30_000) { taps.shown("计算机的发展（视频）") || taps.shown("第一章 计算机概述") }
        if (!taps.shown("计算机的发展（视频）")) {
            if (!taps.shown("1.1 计算机的发展")) taps.click("第一章 计算机概述")
            taps.click("1.1 计算机的发展")
        }
        taps.click("计算机的发展（视频）")
        // The unit page: the video waits for the play button once the page has settled.
        rule.waitUntil(30_000) { taps.onScreen(hasContentDescription("播放")).isNotEmpty() }
        rule.waitForIdle()
        taps.pass(2)
    }

    @Test
    fun aUnitsVideoPlaysItsProgressIsKeptByTheServerAndTheUnitGoesOnFromThere() {
        // The device is on Wi-Fi, where the page plays videos without asking.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        taps.logIn()
        taps.openCourse("大学计算机基础")
        openUnit()
        taps.await("1.1 计算机的发展")
        val before = storedPos()

        taps.click(hasContentDescription("播放"))
        rule.waitUntil(60_000) { taps.pass(1); playing() != null }
        // The page reports the position every ten seconds while the video plays.
        rule.waitUntil(60_000) { taps.pass(1); storedPos() > before }
        val stored = storedPos()

        taps.click(hasContentDescription("Back"))
        openUnit()
        taps.click(hasContentDescription("播放"))
        // Played again, the unit goes on from the stored position, not from the start.
        rule.waitUntil(60_000) { taps.pass(1); playing() != null }
        // The page moves a player that has just started to its position on its next poll.
        taps.pass(1)
        val resumedAt = playing()!!.currentPositionWhenPlaying / 1000
        assertTrue("resumed at $resumedAt s, stored $stored s", resumedAt >= stored.toInt())
    }
}
