package org.zennevex.compose.shell

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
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
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logIn
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.registerAccount

/**
 * The home tab's bell opens the message centre (notification_center with its message_list pages);
 * its 全部已读 icon, once confirmed, marks the user's messages read on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MessagesReadByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private fun unread() = runBlocking { GlobalContext.get().get<UoocClient>().getUnreadCount() }.data!!.count

    @Test
    fun allReadInTheMessageCentreMarksTheMessagesReadOnTheServer() {
        taps.click("同意并继续")
        taps.await("首页")
        // A user of its own, whose messages no other test reads.
        registerAccount("13900000024", "abc12345")
        logIn("13900000024", "abc12345")
        assertTrue(unread() > 0)

        taps.click(hasContentDescription("notification"))
        taps.await("课程消息")
        // 全部已读 is the top bar's icon at the right (drawn without a label).
        val unlabelled = SemanticsMatcher("no label") {
            SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
        }
        val icons = taps.onScreen(hasClickAction() and unlabelled)
        val top = icons.minOf { it.fetchSemanticsNode().boundsInRoot.top }
        icons.filter { it.fetchSemanticsNode().boundsInRoot.top == top }
            .maxBy { it.fetchSemanticsNode().boundsInRoot.right }
            .performClick()
        taps.await("确定要全部已读吗？")
        taps.click("确定")
        awaitValue { true.takeIf { unread() == 0 } }
    }
}
