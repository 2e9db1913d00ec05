package org.zennevex.compose

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput

/**
 * A user's taps on the running app: only nodes shown on screen are read or tapped, and every step
 * waits for what the app shows, never for a fixed time.
 */
internal class Taps(private val rule: ComposeTestRule) {
    /** The nodes matching [matcher] shown on screen (pages not shown stay in the tree). */
    fun onScreen(matcher: SemanticsMatcher): List<SemanticsNodeInteraction> {
        val nodes = rule.onAllNodes(matcher, useUnmergedTree = true)
        return List(nodes.fetchSemanticsNodes().size) { nodes[it] }
            .filter { runCatching { it.assertIsDisplayed() }.isSuccess }
    }

    fun shown(text: String, substring: Boolean = false) = onScreen(hasText(text, substring)).isNotEmpty()

    fun await(text: String, substring: Boolean = false) {
        try {
            rule.waitUntil(30_000) { shown(text, substring) }
        } catch (e: Throwable) {
            // What the screen showed instead, for the report.
            val texts = rule.onAllNodes(SemanticsMatcher("any") { true }, useUnmergedTree = true).fetchSemanticsNodes()
                .mapNotNull { it.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }?.joinToString() }
            throw AssertionError("\"$text\" not shown; on screen: $texts", e)
        }
    }

    fun click(text: String, substring: Boolean = false) = click(hasText(text, substring))

    fun click(matcher: SemanticsMatcher) {
        rule.waitUntil(30_000) { onScreen(matcher).isNotEmpty() }
        onScreen(matcher).first().performClick()
    }

    /** Scrolls the list shown on screen that holds [text] until it is in view. */
    fun scrollTo(text: String) {
        rule.waitUntil(30_000) {
            onScreen(hasScrollToNodeAction()).any { list ->
                runCatching { list.performScrollToNode(hasText(text)) }.isSuccess
            } && shown(text)
        }
    }

    /** The first field that takes text, given [text]. */
    fun type(text: String, field: Int = 0) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size > field }
        rule.onAllNodes(hasSetTextAction())[field].performTextInput(text)
    }

    /** From the privacy dialog to the log-in page opened from [tab], then the form sent with [account] and [password]. */
    fun logInWith(password: String, account: String = "13800000001", tab: String = "我的") {
        click("同意并继续")
        click(tab)
        await("账号密码登录")
        type(account, 0)
        type(password, 1)
        click("登录")
        // The first tap asks to accept the terms; the second sends the form.
        click("确定")
        rule.waitUntil(10_000) { !shown("确定") }
        click("登录")
    }

    /** The seed account's log-in from the privacy dialog, as on the study tab's log-in page. */
    fun logIn() {
        logInWith("secret123", tab = "学习")
        rule.waitUntil(30_000) { !shown("账号密码登录") && !shown("人机验证") }
    }

    /** The study tab's 学历提升 page, once its day's classes are loaded. */
    fun openDegreeStudy() {
        click("学习")
        click("学历提升")
        await("今日课表")
    }
}
