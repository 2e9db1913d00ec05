package org.zennevex.compose.meeting

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.bindMeetingServiceAsTheOsDoes
import org.zennevex.compose.startMeetingServiceProcess
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.UoocRepositoryImpl

/**
 * A recorded class's playback address with the meeting's sign-in, asked of the meeting (TMSDK,
 * bound to WeMeetService) once the student's sign-in has initialised and logged it in, as
 * MeetingJoinTest's sign-in does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h720dp-xhdpi",
    shadows = [
        com.tencent.wemeet.sdk.appcommon.ShadowVariant::class,
        com.tencent.wemeet.sdk.appcommon.ShadowService::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowModuleRuntime::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowServiceProvider::class,
        com.tencent.wemeet.module.tmsdk.modules.ShadowTmSdkModuleInitBridge::class,
        com.tencent.wemeet.sdk.libraryloader.ShadowLibraryLoaderHolder::class,
        MeetingJoinTest.ShadowProcessUtil::class,
    ],
    instrumentedPackages = ["com.tencent.wemeet"],
)
class MeetingPlaybackAddressTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    private val taps = Taps(rule)

    @After
    fun tearDown() {
        MeetingEngine.reset()
        AppHost.stop()
    }

    @Test
    fun aSignedInStudentGetsThePlaybackAddressWithTheMeetingSignIn() {
        val intent = bindMeetingServiceAsTheOsDoes()
        val repository = GlobalContext.get().get<UoocRepository>() as UoocRepositoryImpl
        ActivityScenario.launch(MainActivity::class.java).use {
            taps.click("同意并继续")
            awaitValue(60_000) { repository.tencentMeeting.value?.isPrivacyNeedGrant?.value?.takeIf { it } }
            startMeetingServiceProcess(intent)
            taps.click("学习")
            taps.await("账号密码登录")
            taps.type("13800000001", 0)
            taps.type("secret123", 1)
            taps.click("登录")
            taps.click("确定")
            rule.waitUntil(10_000) { !taps.shown("确定") }
            taps.click("登录")
            rule.waitUntil(30_000) { !taps.shown("账号密码登录") && !taps.shown("人机验证") }
            // The sign-in's meeting check initialises the meeting and logs it in.
            val meeting = awaitValue(90_000) {
                repository.tencentMeeting.value?.takeIf { repository.meetingCheckJob == null && it.isInitialed() }
            }

            // The meeting service answers the address with its sign-in added, as playback asks for it.
            val url = StubServer.url + "playback/4003"
            assertEquals(url + "?sdk_id=" + MeetingEngine.sdkId, meeting.getUrlWithLoginStatus(url))
            // MainActivity runs in the main process: closing it is not seen by the :wemeet
            // process's activity manager, which here shares the one process.
            ApplicationProvider.getApplicationContext<Application>()
                .unregisterActivityLifecycleCallbacks(com.tencent.wemeet.sdk.app.ProcessActivityManager)
        }
    }
}
