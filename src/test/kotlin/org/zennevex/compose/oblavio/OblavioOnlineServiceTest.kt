package org.zennevex.compose.oblavio

import android.view.ViewGroup
import android.webkit.WebView
import oblavio.com.education.R
import oblavio.com.education.api.ApiUtils
import oblavio.com.education.ui.activity.ChatWebviewActivity
import oblavio.com.education.ui.activity.FeedBackActivity
import oblavio.com.education.utils.tinker.ProxyApplication
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The older program's 在线客服 from 意见反馈 for a signed-in user: the support chat is a page of an
 * outside host, so the user agent it is sent names the app's source and version but carries no
 * sign-in token.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ProxyApplication::class, qualifiers = "w360dp-h720dp-xhdpi")
class OblavioOnlineServiceTest {

    @Test
    fun theSupportChatGetsNoSignInToken() {
        val program = OldProgram().startSignedIn()
        program.tap("意见反馈")
        program.awaitScreen<FeedBackActivity>()
        program.tap("在线客服")
        val chat = program.awaitScreen<ChatWebviewActivity>()
        val web = chat.findViewById<ViewGroup>(R.id.webview_parent).getChildAt(0) as WebView
        val agent = web.settings.userAgentString
        assertTrue(agent, agent.contains("customerUA:") && ApiUtils.userFlag.isNotEmpty())
        assertFalse(agent, agent.contains(ApiUtils.userFlag))
    }
}
