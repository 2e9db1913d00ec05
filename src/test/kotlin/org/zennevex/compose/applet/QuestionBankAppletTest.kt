package org.zennevex.compose.applet

import android.app.Application
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.page.AppPageView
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
import org.robolectric.shadows.ShadowNetworkInfo
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.findViewsOf

/**
 * The question bank of the degree study page: the signed-in student taps 题库, the applet's
 * package comes from the applet store stand-in, its loader runs its service layer and opens its
 * first page, and the app's own handlers answer its calls (getAppEnv, getUserProfile, getToken) and
 * the runtime's built-in modules its getNetworkType and getStorage/setStorage: the page receives the
 * student's name, the signed-in state, the environment's version, the device's network and how
 * many times the student has practised (kept in the applet's storage, so a second visit counts two);
 * the applet's page calls open a question's page over the bank (with its back button, keeping the
 * alert it asks for before it unloads) and go back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class QuestionBankAppletTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun theQuestionBankOpensAndTheAppAnswersItsCalls() {
        val connectivity = ApplicationProvider.getApplicationContext<Application>()
            .getSystemService(android.net.ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true
            )
        )
        taps.logIn()
        taps.openDegreeStudy()
        // The question bank is further down the degree page's list.
        taps.scrollTo("题库")
        taps.click("题库")

        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = awaitValue { shadowOf(app).nextStartedActivity }
        assertEquals(FinAppHomeActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup()
        val activity = controller.get()

        // The page gets the data the applet's service layer set from the app's answers.
        val page = pageData(activity.window.decorView)
        assertEquals("测试学员", page.getString("nickName"))
        assertEquals("release", page.getString("version"))
        assertTrue(page.getBoolean("signedIn"))
        assertTrue(page.getString("token").isNotEmpty())
        assertEquals("wifi", page.getString("networkType"))
        val title = activity.window.decorView.findViewsOf(TextView::class.java).map { it.text.toString() }
        assertTrue(title.toString(), "题库" in title)
        assertEquals("APPLET_ID_PLACEHOLDER", activity.finAppInfo?.appId)
        assertEquals(1, page.getInt("practiceCount"))

        // The applet opens a question (navigateTo): a second page over the bank gets its id; back (navigateBack) shows the bank again.
        val bank = activity.window.decorView.findViewsOf(AppPageView::class.java).single()
        bank.pageCore.serviceEngine.executeJavaScript("fc.navigateTo({url: '/pages/question/question?id=7'})", null)
        val stack = AppPageView.getPageStack(bank)
        val question = awaitValue { stack.currentPage?.takeIf { it !== bank } }
        assertEquals("7", pageData(question).getString("questionId"))
        // The question page shows its back button, and keeps the message it asks to be alerted with before it unloads.
        assertEquals(View.VISIBLE, question.navigationBar.findViewsOf(TextView::class.java).single { it.contentDescription == "返回" }.visibility)
        question.pageCore.serviceEngine.executeJavaScript("fc.enableAlertBeforeUnload({webviewId: ${question.webViewId}, message: '放弃本题？'})", null)
        awaitValue { question.takeIf { it.hasDialogMessage() } }
        question.pageCore.serviceEngine.executeJavaScript("fc.navigateBack()", null)
        awaitValue { stack.currentPage?.takeIf { it === bank } }
        assertEquals(1, stack.pageContainer.childCount)

        // The student closes the question bank and opens it again: the applet's storage kept the count.
        controller.pause().stop().destroy()
        val again = Robolectric.buildActivity(FinAppHomeActivity::class.java, intent).setup().get()
        assertEquals(2, pageData(again.window.decorView).getInt("practiceCount"))
    }

    /** The data the applet's service layer last set on the page in [root], as its page's web view ran it. */
    private fun pageData(root: View): JSONObject = awaitValue {
        root.findViewsOf(WebView::class.java).firstNotNullOfOrNull { shadowOf(it).lastEvaluatedJavascript }
            ?.takeIf { it.startsWith("javascript:FinChatJSBridge.subscribeHandler('appDataChange'") }
            ?.let { JSONObject(it.substringAfter(",").removeSuffix(")")).getJSONObject("data") }
    }
}
