package org.zennevex.compose.applet

import android.app.Application
import android.widget.TextView
import android.webkit.WebView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.awaitValue

/**
 * The question bank of the degree study page: the signed-in student taps 题库, the applet's
 * package comes from the applet store stand-in, its service layer runs, and the app's own
 * handlers answer its calls (getAppEnv, getUserProfile, getToken): the page receives the student's
 * name, the signed-in state and the environment's version.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class QuestionBankAppletTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun shown(text: String) =
        rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** Taps the node showing [text] on screen (the pager keeps other tabs' pages composed beside it). */
    private fun click(text: String) {
        rule.waitUntil(20_000) { shown(text) }
        val width = rule.activity.window.decorView.width
        val nodes = rule.onAllNodes(hasText(text), useUnmergedTree = true)
        val index = nodes.fetchSemanticsNodes().indexOfFirst {
            it.boundsInRoot.width > 0f && it.boundsInRoot.left >= 0f && it.boundsInRoot.left < width
        }
        nodes[maxOf(index, 0)].performClick()
    }

    /** The nodes matching [matcher] laid out on screen (not the pages the pager keeps aside). */
    private fun onScreen(matcher: SemanticsMatcher): List<SemanticsNodeInteraction> {
        val width = rule.activity.window.decorView.width
        val nodes = rule.onAllNodes(matcher, useUnmergedTree = true)
        return nodes.fetchSemanticsNodes().indices
            .filter { i -> nodes[i].fetchSemanticsNode().boundsInRoot.let { it.width > 0f && it.left >= 0f && it.left < width } }
            .map { nodes[it] }
    }

    @Test
    fun theQuestionBankOpensAndTheAppAnswersItsCalls() {
        click("同意并继续")
        click("学习")
        rule.waitUntil(20_000) { shown("账号密码登录") }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret123")
        click("登录")
        click("确定")
        rule.waitUntil(5_000) { !shown("确定") }
        click("登录")
        rule.waitUntil(30_000) { !shown("账号密码登录") }
        click("学习")
        click("学历提升")
        // The question bank is further down the degree page's list.
        rule.waitUntil(20_000) { shown("刷题冲刺") || onScreen(hasScrollToNodeAction()).isNotEmpty() }
        rule.waitUntil(20_000) {
            onScreen(hasScrollToNodeAction()).any { runCatching { it.performScrollToNode(hasText("题库")) }.isSuccess }
        }
        click("题库")

        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = awaitValue { shadowOf(app).nextStartedActivity }
        assertEquals(FinAppHomeActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup().get()

        // The page gets the data the applet's service layer set from the app's answers.
        val page = awaitValue {
            val root = activity.window.decorView
            val web = root.findViewsOf(WebView::class.java).firstOrNull()
            val data = web?.let { shadowOf(it).lastLoadedUrl }
                ?.takeIf { it.startsWith("javascript:FinChatJSBridge.subscribeHandler('appDataChange'") }
                ?.let { JSONObject(it.substringAfter(",").removeSuffix(")")).getJSONObject("data") }
            data
        }
        assertEquals("测试学员", page.getString("nickName"))
        assertEquals("release", page.getString("version"))
        assertTrue(page.getBoolean("signedIn"))
        assertTrue(page.getString("token").isNotEmpty())
        val title = activity.window.decorView.findViewsOf(TextView::class.java).map { it.text.toString() }
        assertTrue(title.toString(), "题库" in title)
        assertEquals("APPLET_ID_PLACEHOLDER", activity.finAppInfo?.appId)
    }

    private fun <T> android.view.View.findViewsOf(type: Class<T>): List<T> {
        val found = mutableListOf<T>()
        if (type.isInstance(this)) found.add(type.cast(this))
        if (this is android.view.ViewGroup) for (i in 0 until childCount) found += getChildAt(i).findViewsOf(type)
        return found
    }
}
