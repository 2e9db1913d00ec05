package org.zennevex.compose.player

import android.os.Looper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.rules.ActivityScenarioRule
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ScreenResult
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
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.component.ViewModelStateManager
import org.zennevex.compose.core.database.core.database.AppDatabase
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.ui.PlaybackScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.PlaybackViewModel
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The playback route plays a downloaded file from the device: the player reads the length from the
 * file, starts by itself, reports the start to the screen's model, plays on with the clock, and
 * leaving the screen pauses it where it is; coming back resumes it from there. The player's
 * controls, tapped, pause it, set its speed and its position, and it is played out to the end.
 */
@RunWith(RobolectricTestRunner::class)
class LocalFilePlaybackTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    /** The screen is shown on its own here; nothing navigates away from it. */
    private val stayingNavigator = object : Navigator {
        override fun pop(onComplete: (() -> Unit)?) {}
        override fun navigate(route: String) {}
        override fun navigateByPath(targetPath: String, params: BasicParams) {}
        override fun replaceByPath(targetPath: String, params: BasicParams) {}
        override fun navigateWithState(route: String, state: Any, params: BasicParams, delayMillis: Int) {}
        override fun popUntilPath(targetPath: String, inclusive: Boolean, onComplete: (() -> Unit)?) {}
        override fun popUntilRoot(onComplete: (() -> Unit)?) {}
        override fun popUntilNotInPaths(paths: List<String>, onComplete: (() -> Unit)?) {}
        override val canPop: Boolean get() = false
        override fun pushForResult(route: String, params: BasicParams, onResult: ((ScreenResult) -> Unit)?) {}
        override fun finishWithResult(result: ScreenResult) {}
        override fun clearStackAndNavigate(path: String, params: BasicParams) {}
        override fun popToAndNavigate(popTo: String, navigate: String, params: BasicParams) {}
    }

    @Test
    fun aDownloadedFilePlaysFromTheDeviceAndThePlayerControlsActOnIt() {
        logInSeedAccount()
        // A unit video (seed resource 5002, 480 s) saved on the device, as a finished download is.
        val file = File(rule.activity.filesDir, "download/5002.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(URL(StubServer.url + "media/5002.mp4").readBytes())
        }
        val tasks = GlobalContext.get().get<AppDatabase>().download_taskQueries
        runBlocking {
            tasks.insertDownloadTaskIfNotExists(
                "1", StubServer.url + "media/5002.mp4", "5002", "5002.mp4", 0, file.path, "video", 0, 0,
                "completed", 1, file.length(), "5002.mp4", file.name,
            )
        }
        val model = GlobalContext.get().get<PlaybackViewModel>()
        model.injectSavedStateHandle(
            SavedStateHandle(
                mapOf(
                    "__stateId" to ViewModelStateManager.storeStateSync(file), "fid" to "5002", "taskId" to "1",
                    "recordId" to "1", "progress" to "0", "resourceId" to "5002", "studentId" to "1",
                )
            )
        )
        model.isInForeground = true
        rule.runOnUiThread {
            rule.activity.setContent { PlaybackScreen().modelContent(model, stayingNavigator, 0.dp) }
        }

        // The screen notes the file's length once the player has opened it, then playback starts.
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); model.totalDuration.value == 480_000L }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); model.hasPlayed }
        val taps = Taps(rule)
        val player = taps.player(file.path)!!
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.currentState)

        // A minute on the clock plays a minute of the file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertTrue(player.currentPositionWhenPlaying >= 60_000L)
        // Leaving the screen pauses the player where it is.
        rule.runOnUiThread { model.isInForeground = false }
        rule.mainClock.advanceTimeByFrame()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE }
        val pausedAt = player.currentPositionWhenPlaying
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        // The screen's clock moves on too, so the player's state reaches the screen.
        rule.mainClock.advanceTimeBy(500)
        assertEquals(pausedAt, player.currentPositionWhenPlaying)

        // Coming back resumes the file from where it was paused, not from the start.
        rule.runOnUiThread { model.isInForeground = true }
        rule.mainClock.advanceTimeByFrame()
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val resumed = player.currentPositionWhenPlaying
        assertTrue("$pausedAt -> $resumed", resumed >= pausedAt + 10_000L && resumed <= pausedAt + 12_000L)

        // The controls by taps: pause, double speed from the speed panel, ten seconds ahead, the
        // position bar near the end, then play on to the end.
        val looper = shadowOf(Looper.getMainLooper())
        taps.click(hasContentDescription("暂停"))
        rule.waitUntil(5_000) { looper.idleFor(Duration.ofMillis(50)); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE }
        taps.click("1.0X")
        // The inline player is lower than the six speeds: the panel scrolls to the last.
        rule.waitUntil(5_000) { taps.shown("0.5X") }
        rule.onNode(hasText("2.0X"), useUnmergedTree = true).performScrollTo()
        taps.click("2.0X")
        rule.waitUntil(5_000) { taps.shown("2.0X") && !taps.shown("0.5X") }
        assertEquals(2f, player.speed)
        val beforeSkip = player.currentPositionWhenPlaying
        taps.click(hasContentDescription("前进10秒"))
        rule.waitUntil(5_000) { looper.idleFor(Duration.ofMillis(50)); player.currentPositionWhenPlaying == beforeSkip + 10_000L }
        taps.onScreen(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)).first()
            .performSemanticsAction(SemanticsActions.SetProgress) { it(470_000f) }
        rule.waitUntil(5_000) { looper.idleFor(Duration.ofMillis(50)); player.currentPositionWhenPlaying == 470_000L }
        taps.click(hasContentDescription("播放"))
        rule.waitUntil(5_000) { looper.idleFor(Duration.ofMillis(50)); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        // Ten seconds of the file at double speed take five on the clock; then it is played out.
        looper.idleFor(Duration.ofSeconds(6))
        rule.waitUntil(5_000) { looper.idleFor(Duration.ofMillis(50)); player.currentState == StandardGSYVideoPlayer.CURRENT_STATE_AUTO_COMPLETE }
        // The end is reported as a pause at the file's length: the server takes it, so no record
        // is left waiting on the device, and the download notes the position it was left at.
        rule.waitUntil(10_000) {
            looper.idleFor(Duration.ofMillis(50))
            runBlocking { tasks.getTaskById("1", "5002").awaitAsOneOrNull() }?.lastProgress == 480.0
        }
        assertTrue(runBlocking { model.viewRecordDao.getAllRecord("1") }.isEmpty())
    }
}
