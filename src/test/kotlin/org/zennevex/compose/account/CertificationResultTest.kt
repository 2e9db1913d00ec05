package org.zennevex.compose.account

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity

/**
 * A user whose certification the school refused (seeded on the stand-in with its form and
 * reason): 我的 → 身份认证 opens certification_result with the refusal, the reason and the school,
 * college and major sent; 如何过审? opens certification_tips, and 重新认证 the school search again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CertificationResultTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aRefusedCertificationShowsItsReasonTheTipsAndLeadsBackToTheForm() {
        rule.logInWith("secret789", "13800000003")
        rule.waitUntil(30_000) { !rule.shown("账号密码登录") }
        rule.click("我的")
        rule.waitForText("审核不通过")
        rule.click("身份认证")

        rule.waitForText("认证失败")
        rule.waitForText("证件照片不清晰，请重新上传")
        rule.waitForText("示例大学")
        rule.waitForText("文学院")
        rule.waitForText("汉语言文学")

        rule.click("如何过审?")
        rule.waitUntil(10_000) {
            rule.onAllNodes(hasText("照片不清晰或信息不完整", substring = true), useUnmergedTree = true)
                .fetchSemanticsNodes().isNotEmpty()
        }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.click("重新认证")
        rule.waitForText("请输入院校名称搜索")
    }
}
