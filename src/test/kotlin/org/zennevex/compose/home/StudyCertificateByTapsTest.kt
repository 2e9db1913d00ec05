package org.zennevex.compose.home

import android.webkit.WebView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.findViewsOf

/**
 * The study tab's 资格证 page by taps: it lists the certificate products the stand-in holds for the
 * signed-in user, and a product opens its page (user/productApi.do on this machine's server) with
 * the address the app signs from the account's values and the server's time; the server shows the
 * product only for a right signature.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StudyCertificateByTapsTest {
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
    fun aCertificateProductOfTheUserOpensItsSignedProductPage() {
        taps.logIn()
        taps.click("学习")
        taps.click("资格证")
        taps.await("计算机技术与软件专业技术资格（初级）备考课程")
        taps.await("全国英语等级考试（二级）备考课程")

        taps.click("全国英语等级考试（二级）备考课程")
        rule.waitUntil(30_000) {
            val page = rule.activity.window.decorView.findViewsOf(WebView::class.java).firstOrNull()
                ?.let { shadowOf(it).lastLoadDataWithBaseURL }
            page != null && page.baseUrl.startsWith(StubServer.url + "user/productApi.do?") &&
                page.data.contains("<h1 id='name'>全国英语等级考试（二级）备考课程</h1>") &&
                page.data.contains("学员：测试学员") && page.data.contains("有效期至 2027-12-31")
        }
    }
}
