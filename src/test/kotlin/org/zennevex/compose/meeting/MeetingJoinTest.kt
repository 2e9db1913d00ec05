package org.zennevex.compose.meeting

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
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
 * A live class's meeting by taps from the start: the student accepts the terms, signs in (the app
 * initialises and logs in the meeting through TMSDK, bound to WeMeetService, which the :wemeet
 * process would host), and taps today's live classes on the 学历提升 page: the room's wrong code
 * comes back as the app's error, and the room's meeting code opens InMeetingActivity.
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
class MeetingJoinTest {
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

    /**
     * Names the process as the OS would while the :wemeet process starts; the SDK's launch threads
     * (VmLaunch-N, started by WeMeetService) run in that process too.
     */
    @Implements(value = com.tencent.wemeet.sdk.os.ProcessUtil::class, isInAndroidSdk = false)
    class ShadowProcessUtil {
        companion object {
            @Volatile var current: String? = null
        }

        @Implementation
        fun getProcessName(application: Application): String = current
            ?: if (Thread.currentThread().name.startsWith("VmLaunch-")) application.packageName + ":wemeet" else application.packageName
    }

    /** The teacher opens the class [scheduleId] now (the server stand-in moves it to the current time). */
    private fun begin(scheduleId: Int) {
        java.net.URL(StubServer.url + "debug/begin?scheduleId=" + scheduleId).readText()
    }

    @Test
    fun aLiveClassOpensItsMeetingAndAWrongCodeShowsTheError() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The OS binds the app to WeMeetService in the :wemeet process.
        val intent = bindMeetingServiceAsTheOsDoes()
        val repository = GlobalContext.get().get<UoocRepository>() as UoocRepositoryImpl
        // Two of the student's classes are live now: 第2讲's room has the meeting code 602318467,
        // 第3讲's room an eight-digit one.
        begin(4004)
        begin(4005)
        ActivityScenario.launch(MainActivity::class.java).use {
            taps.await("同意并继续")
            assertFalse(repository.isTencentMeetingInitialized())
            // The user grants the terms; the :wemeet process starts afterwards and reads them.
            taps.click("同意并继续")
            awaitValue(60_000) { repository.tencentMeeting.value?.isPrivacyNeedGrant?.value?.takeIf { it } }
            startMeetingServiceProcess(intent)

            // Signing in initialises and logs in the meeting with the token the server gives.
            taps.click("学习")
            taps.await("账号密码登录")
            taps.type("13800000001", 0)
            taps.type("secret123", 1)
            taps.click("登录")
            taps.click("确定")
            rule.waitUntil(10_000) { !taps.shown("确定") }
            taps.click("登录")
            rule.waitUntil(30_000) { !taps.shown("账号密码登录") && !taps.shown("人机验证") }
            // The sign-in's meeting check initialises the meeting (its token request follows the
            // university-user flag, set from the user's info first); its new meeting keeps the grant.
            val sdyk = GlobalContext.get().get<org.zennevex.compose.network.client.SdykClient>()
            awaitValue(90_000) {
                val meeting = repository.tencentMeeting.value
                (sdyk.getUniversityUserState() && repository.info().value != null && repository.meetingCheckJob == null &&
                    meeting?.isPrivacyNeedGrant?.value == true && meeting.isInitialed()).takeIf { it }
            }

            taps.openDegreeStudy()
            taps.click("数据结构 第3讲 树")
            // The error is a toast that leaves after its time on Compose's clock, which runs ahead
            // whenever the app is idle: here the clock moves one frame a look, so no look misses it.
            rule.mainClock.autoAdvance = false
            rule.waitUntil(90_000) { rule.mainClock.advanceTimeByFrame(); taps.shown("会议进入失败:invalidMeetingCode") }
            rule.mainClock.autoAdvance = true

            taps.pauseBeforeNextTap()
            taps.click("数据结构 第2讲 栈与队列")
            val started = awaitValue(90_000) {
                generateSequence { shadowOf(app).nextStartedActivity }
                    .firstOrNull { it.component?.className == InMeetingActivity::class.java.name }
            }
            assertEquals(InMeetingActivity::class.java.name, started.component?.className)
            // MainActivity runs in the main process: closing it is not seen by the :wemeet
            // process's activity manager, which here shares the one process.
            app.unregisterActivityLifecycleCallbacks(com.tencent.wemeet.sdk.app.ProcessActivityManager)
        }
    }
}
