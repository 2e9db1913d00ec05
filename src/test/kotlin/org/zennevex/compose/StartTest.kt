package org.zennevex.compose

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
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
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun startsOnTheSplashAndOpensTheTabsOnceThePrivacyTermsAreAccepted() {
        // A first start asks for the privacy terms over the splash screen.
        taps.click("同意并继续")
        // Accepting them leads to the tab screen with its four tabs.
        taps.await("首页")
        listOf("学习", "任务", "我的").forEach { assertTrue(it, taps.shown(it)) }
    }
}
