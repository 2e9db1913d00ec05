package org.zennevex.compose.exam

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.network.client.UoocClient

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MoocExamFlowTest {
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

    private fun waitForText(text: String, millis: Long = 20_000) = rule.waitUntil(millis) { shown(text) }

    private fun click(text: String, index: Int = 0) {
        waitForText(text)
        rule.onAllNodes(hasText(text), useUnmergedTree = true)[index].performClick()
    }

    private fun dump(tag: String) {
        rule.waitForIdle()
        println("==== $tag\n" + rule.onAllNodes(androidx.compose.ui.test.isRoot(), useUnmergedTree = true).printToString(Int.MAX_VALUE))
    }

    @Test
    fun explore() {
        runBlocking {
            val html = URL(StubServer.url + "app/html/newafscheck").readText()
            val block = Regex("id=\"bridge-messages\">([\\s\\S]*?)</script>").find(html)!!.groupValues[1]
            val params = JSONArray(block).getJSONObject(0).getJSONObject("params")
            val login = GlobalContext.get().get<UoocClient>().login("13800000001", "secret123", params.getString("sceneId"), params.getString("captchaVerifyParam"))
            assertTrue(login.msg, login.isSuccessFul())
            GlobalContext.get().get<UoocRepository>().saveSession(login.data!!)
        }
        click("同意并继续")
        click("学习")
        Thread.sleep(3000)
        dump("study")
        click("大学计算机基础", 2)
        Thread.sleep(3000)
        dump("course")
        click("考核")
        Thread.sleep(2000)
        dump("assess")
    }
}
