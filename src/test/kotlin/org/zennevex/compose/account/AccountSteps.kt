package org.zennevex.compose.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput

/** User steps shared by the account tests, on the app's compose rule. */
internal fun ComposeTestRule.shown(text: String) =
    onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

internal fun ComposeTestRule.waitForText(text: String, millis: Long = 20_000) =
    waitUntil(millis) { shown(text) }

internal fun ComposeTestRule.click(text: String) {
    waitForText(text)
    onAllNodes(hasText(text), useUnmergedTree = true)[0].performClick()
}

/** From the start to the login screen, then the form sent with [account] and [password]. */
internal fun ComposeTestRule.logInWith(password: String, account: String = "13800000001") {
    click("同意并继续")
    click("我的")
    waitForText("账号密码登录")
    onAllNodes(hasSetTextAction())[0].performTextInput(account)
    onAllNodes(hasSetTextAction())[1].performTextInput(password)
    click("登录")
    // The first tap asks to accept the terms; the second sends the form.
    click("确定")
    waitUntil(5_000) { !shown("确定") }
    click("登录")
}
