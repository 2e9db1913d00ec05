package org.zennevex.compose.player

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import java.time.Duration

/**
 * The home page's national boutique card of a course with a video plays the course's intro video
 * by itself once the card is well in view on a device on Wi-Fi, and pauses where it was when the
 * signed-in user goes to another tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeBannerVideoTest {
    init {
        AppHost.start()
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The banner's player (course 2001's intro is the video of its first unit, 5001). */
    private fun banner(): StandardGSYVideoPlayer? = taps.player("/media/5001.mp4")

    /** Whether the card's player is not yet (or not well) in the page: less than its whole height above the window's last fifth. */
    private fun cardLow(): Boolean {
        val b = banner() ?: return true
        val at = IntArray(2).also { b.getLocationInWindow(it) }
        return at[1] + b.height > rule.activity.window.decorView.height * 0.8
    }

    @Test
    fun theBoutiqueCardPlaysItsCoursesIntroVideoInViewAndStopsOffTheTab() {
        taps.logIn()
        taps.click("首页")
        taps.await("热门排行榜")
        taps.scrollTo("国家精品课")
        // The user scrolls on until the card is well in the page: it starts by itself.
        rule.waitUntil(60_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val playing = banner()?.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
            if (!playing && cardLow()) {
                taps.onScreen(hasScrollToNodeAction()).firstOrNull()?.performTouchInput { swipeUp(startY = centerY, endY = centerY - 150f) }
            }
            playing
        }
        val player = banner()!!
        val at = player.currentPositionWhenPlaying
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            player.currentPositionWhenPlaying >= at + 5_000L
        }

        // Another tab: the banner pauses where it was.
        taps.click("学习")
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE
        }
        val pausedAt = player.currentPositionWhenPlaying
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(pausedAt, player.currentPositionWhenPlaying)
    }
}
