package org.zennevex.compose.account

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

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
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun aRefusedCertificationShowsItsReasonTheTipsAndLeadsBackToTheForm() {
        taps.logInWith("secret789", "13800000003")
        rule.waitUntil(30_000) { !taps.shown("账号密码登录") }
        taps.click("我的")
        taps.await("审核不通过")
        taps.click("身份认证")

        taps.await("认证失败")
        taps.await("证件照片不清晰，请重新上传")
        taps.await("示例大学")
        taps.await("文学院")
        taps.await("汉语言文学")

        taps.click("如何过审?")
        taps.await("照片不清晰或信息不完整", substring = true)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        taps.click("重新认证")
        taps.await("请输入院校名称搜索")
    }
}
