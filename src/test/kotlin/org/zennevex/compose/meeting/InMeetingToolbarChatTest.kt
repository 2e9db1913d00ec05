package org.zennevex.compose.meeting

import android.content.Intent
import android.os.Looper
import android.view.View
import com.tencent.wemeet.module.chat.activity.UserListChattingFragment
import com.tencent.wemeet.module.chat.view.main.ChatPanelRootView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.MeetingEngine
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.launch.LaunchManager
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingActivity
import com.tencent.wemeet.tmsdk.TMSDK
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.awaitValue
import org.zennevex.compose.findViewsOf

/**
 * In a meeting, the toolbar's chat button asks the in-meeting view model for the chat page; the
 * engine routes it to the chat module, which opens its chat sheet, with the chat panel, over
 * InMeetingActivity.
 */
class InMeetingToolbarChatTest : InMeetingTest() {
    @Test
    fun chatButtonOpensTheChatSheet() {
        val activity = openInMeeting()
        activity.findViewById<View>(R.id.wm_bottom_bar_chat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog_user_chatting")
        assertTrue("the chat sheet is open", sheet is UserListChattingFragment)
        val dialog = (sheet as UserListChattingFragment).dialog!!
        assertTrue("the sheet shows", dialog.isShowing)
        assertTrue("it holds the chat panel", dialog.window!!.decorView.findViewsOf(ChatPanelRootView::class.java).isNotEmpty())
    }
}

/** As the :wemeet process does: the SDK starts and loads the engine and its modules, and app common has loaded. */
internal fun startMeetingProcess() {
    val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    MeetingJoinTest.ShadowProcessUtil.current = app.packageName + ":wemeet"
    TMSDK.initOnApplicationCreate(app)
    LaunchManager.launch()
    awaitValue(60_000) {
        shadowOf(Looper.getMainLooper()).idle()
        runCatching { ModuleRuntime.app }.getOrNull()?.takeIf { com.tencent.wemeet.sdk.AppCommonLoadTracker.appCommonLoaded }
    }
}

/** The :wemeet process starts the SDK, which loads the engine and its modules; then the in-meeting page opens. */
internal fun openInMeeting(): InMeetingActivity {
    startMeetingProcess()
    val intent = Intent().putExtra("meeting_code", "602318467")
    val controller = Robolectric.buildActivity(InMeetingActivity::class.java, intent)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    return controller.setup().get()
}

/** The engine stand-in's shadows and teardown for the tests that open InMeetingActivity through openInMeeting(). */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h720dp-xhdpi",
    shadows = [
        com.tencent.wemeet.sdk.appcommon.ShadowVariant::class,
        com.tencent.wemeet.sdk.appcommon.ShadowService::class,
        com.tencent.wemeet.sdk.appcommon.ShadowLocalStatefulViewModel::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowModuleRuntime::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowServiceProvider::class,
        com.tencent.wemeet.sdk.appcommon.modularization.ShadowViewModelProvider::class,
        com.tencent.wemeet.module.tmsdk.modules.ShadowTmSdkModuleInitBridge::class,
        com.tencent.wemeet.module.member.modules.ShadowMemberModuleInitBridge::class,
        com.tencent.wemeet.module.chat.modules.ShadowChatModuleInitBridge::class,
        com.tencent.wemeet.sdk.libraryloader.ShadowLibraryLoaderHolder::class,
        MeetingJoinTest.ShadowProcessUtil::class,
    ],
    instrumentedPackages = ["com.tencent.wemeet"],
)
abstract class InMeetingTest {
    @After
    fun tearDown() {
        MeetingJoinTest.ShadowProcessUtil.current = null
        MeetingEngine.reset()
    }
}
