package org.zennevex.compose.plv

import org.zennevex.compose.humanCheck
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.ui.video.rememberVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.screen.mooc.observePlayIndex
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

/**
 * torlevo_playback: the recording of a finished live (seed live 8001, 19:00-20:00 with a break at
 * 25 minutes) is listed by the server stand-in and played through the video player; choosing the
 * second file switches the player to it.
 */
@RunWith(RobolectricTestRunner::class)
class TorlevoPlaybackTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun playsTheRecordedFilesOfAFinishedLive() {
        val koin = GlobalContext.get()
        runBlocking {
            // The human check the log-in screen passes first: the page hands out a one-time pair.
            val check = humanCheck()
            val login = koin.get<UoocClient>().login("13800000001", "secret123", check.sceneId, check.captchaVerifyParam)
            assertTrue(login.msg, login.isSuccessFul())
            koin.get<UoocRepository>().saveSession(login.data!!)
        }
        val model = koin.get<PloyvPlaybackViewModel>()
        model.injectSavedStateHandle(SavedStateHandle())
        model.setSavedStateValue("id", "8001")
        model.prepare()
        rule.waitUntil(15_000) { model.videoInfo.value != null }
        val info = model.videoInfo.value!!
        assertEquals("第一章直播答疑", model.title)
        assertEquals(2, info.files.size)
        assertEquals(25 * 60_000L, info.files[0].endTimeStamp - info.files[0].startTimeStamp)

        var controller: VideoPlayerController? = null
        rule.runOnUiThread {
            rule.activity.setContent {
                val source = remember { mutableStateOf<VideoSource>(VideoSource.Url(info.files[0].url)) }
                val player = rememberVideoPlayer(source, PlayerConfig(true))
                controller = player
                LaunchedEffect(player) { observePlayIndex(model, source, model.videoInfo, player) }
            }
        }
        // The player learns each file's length from the playlist the stand-in serves.
        // The player's calls go through the main looper, which Robolectric runs only when asked.
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); controller?.duration?.value == 25 * 60_000L }
        rule.runOnUiThread { model.playIndex.value = 1 }
        rule.waitUntil(15_000) { ShadowLooper.idleMainLooper(); controller?.duration?.value == 35 * 60_000L }
        assertEquals(info.files[1].url, controller!!.source.value.uri)
    }
}
