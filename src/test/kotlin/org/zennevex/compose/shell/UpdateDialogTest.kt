package org.zennevex.compose.shell

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.StubServer

/**
 * The launch update check: once the server offers a version newer than the app's (1.0.0), the
 * tab screen shows the update dialog with the release notes; 下次再说 closes it.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateDialogTest {
    init {
        AppHost.start()
        publish("version=9.9.9&msg=" + java.net.URLEncoder.encode("修复了已知问题", "UTF-8") + "&url=" + StubServer.url + "files/app.apk")
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() {
        publish("version=1.0.0")
        AppHost.stop()
    }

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
    fun aNewerVersionOnTheServerOpensTheUpdateDialogAtLaunch() {
        taps.click("同意并继续")
        taps.await("发现新版本 V9.9.9")
        taps.await("修复了已知问题")
        taps.click("下次再说")
        rule.waitUntil(5_000) { !taps.shown("发现新版本 V9.9.9") }
    }
}
