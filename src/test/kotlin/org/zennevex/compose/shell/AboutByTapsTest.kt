package org.zennevex.compose.shell

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.logInSeedAccount

/**
 * The about page from the settings (我的 → settings → 关于…, route about): it shows the app's
 * version; 检测新版本 asks the stand-in, which first offers the same version (the app's message
 * that it is up to date), then a newer one, which opens the update dialog with its notes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AboutByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() {
        publish("version=1.0.0")
        AppHost.stop()
    }

    /** The version the stand-in offers from now on. */
    private fun publish(form: String) {
        val connection = URL(StubServer.url + "debug/release").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        check(connection.responseCode == 200)
        connection.disconnect()
    }

    private val taps = Taps(rule)

    @Test
    fun theAboutPageShowsTheVersionAndChecksTheServerForANewerOne() {
        taps.click("同意并继续")
        taps.await("首页")
        logInSeedAccount()
        taps.click("我的")
        taps.click(hasContentDescription("settings"))
        taps.click("关于", substring = true)
        taps.await("当前版本v1.0.0")

        taps.click("检测新版本")
        taps.await("当前已是最新版本")

        publish("version=9.9.9&msg=" + java.net.URLEncoder.encode("修复了已知问题", "UTF-8") + "&url=" + StubServer.url + "files/app.apk")
        taps.pauseBeforeNextTap()
        taps.click("检测新版本")
        taps.await("发现新版本 V9.9.9")
        taps.await("修复了已知问题")
        taps.click("下次再说")
        rule.waitUntil(30_000) { !taps.shown("发现新版本 V9.9.9") }
    }
}
