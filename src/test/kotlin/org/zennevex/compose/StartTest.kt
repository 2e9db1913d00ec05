package org.zennevex.compose

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun waitForText(text: String) = rule.waitUntil(15_000) {
        rule.onAllNodes(hasText(text), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun startsOnTheSplashAndOpensTheTabsOnceThePrivacyTermsAreAccepted() {
        // A first start asks for the privacy terms over the splash screen.
        waitForText("同意并继续")
        rule.onNodeWithText("同意并继续").performClick()
        // Accepting them leads to the tab screen with its four tabs.
        waitForText("首页")
        listOf("学习", "任务", "我的").forEach {
            assertTrue(it, rule.onAllNodes(hasText(it), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty())
        }
    }
}
