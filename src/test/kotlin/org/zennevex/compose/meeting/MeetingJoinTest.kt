package org.zennevex.compose.meeting

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.tmsdk.ipc.ConnectionManager
import com.tencent.wemeet.tmsdk.ipc.WeMeetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.data.di.module.TencentMeetingErrorCode
import org.zennevex.compose.models.sdyk.TencentMeetingToken

/**
 * A class's meeting as the app joins it: TencentMeeting grants, initialises and logs in through
 * TMSDK (bound to WeMeetService, which the :wemeet process would host), then joins the room's
 * meeting code; the engine opens InMeetingActivity, and a wrong code comes back as the app's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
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
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class MeetingJoinTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() {
        MeetingEngine.reset()
        AppHost.stop()
    }

    /** Names the process as the OS would while the :wemeet process starts. */
    @Implements(value = com.tencent.wemeet.sdk.os.ProcessUtil::class, isInAndroidSdk = false)
    class ShadowProcessUtil {
        companion object {
            @Volatile var current: String? = null
        }

        @Implementation
        fun getProcessName(application: Application): String = current ?: application.packageName
    }

    private fun <T> await(block: suspend () -> T): T {
        val d = GlobalScope.async(Dispatchers.IO) { runCatching { withTimeout(20_000) { block() } } }
        return awaitValue(25_000) { if (d.isCompleted) d.getCompleted() else null }.getOrThrow()
    }

    @Test
    fun joiningTheRoomsMeetingCodeOpensTheMeeting() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val cn = ComponentName(app, WeMeetService::class.java)
        val intent = Intent().setComponent(cn)
        // The OS binds the app to WeMeetService in the :wemeet process; as on Android, unbinding
        // gives no onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, cn, ConnectionManager.impl())
        val meeting = TencentMeeting()
        assertTrue(!meeting.isInitialed())
        // The user grants the terms in the app; the :wemeet process starts afterwards and reads them.
        await { meeting.setPrivacyNeedGrant(app) }
        assertTrue(meeting.isPrivacyNeedGrant.value)
        ShadowProcessUtil.current = app.packageName + ":wemeet"
        TencentMeeting.preloadSdk(app)
        ShadowProcessUtil.current = null
        Robolectric.buildService(WeMeetService::class.java, intent).create().get().onBind(intent)

        val token = TencentMeetingToken(sdkId = "stand-in", sdkToken = "tok", idToken = "id", ssoUrl = "https://stub.sso.sdyk.com/meeting/login?id_token=id")
        assertEquals(TencentMeetingErrorCode.success, await { meeting.initMeeting(token, "zh-cn", "", "") }.first)
        assertTrue(meeting.isInitialed())
        assertEquals(TencentMeetingErrorCode.success, await { meeting.login() }.first)

        val wrong = await { meeting.joinMeeting("12345", false, "", "张三", "", false, true, true) }
        assertEquals(TencentMeetingErrorCode.invalidMeetingCode to "会议号无效", wrong)

        assertEquals(TencentMeetingErrorCode.success, await { meeting.joinMeeting("602318467", false, "", "张三", "", false, true, true) }.first)
        val started = awaitValue(10_000) { shadowOf(app).nextStartedActivity }
        assertEquals(InMeetingActivity::class.java.name, started.component?.className)
    }
}
