package org.zennevex.compose.shell

import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.tencent.wemeet.sdk.appcommon.ShadowVariant
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.premeeting.home.AnnouncementActivity
import com.tencent.wemeet.sdk.upgrade.PackageUpgradeView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.StubServer
import org.zennevex.compose.startMeetingActivity

/**
 * The launch update check: once the server offers a version newer than the app's (1.0.0), the
 * tab screen shows the update dialog with the release notes; 立即更新 fails to download the package
 * (the server has none) and the dialog gives its buttons back; 下次再说 closes it.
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
        taps.click("立即更新")
        taps.await("下载失败")
        taps.click("下次再说")
        rule.waitUntil(5_000) { !taps.shown("发现新版本 V9.9.9") }
    }

    /** The meeting's upgrade screen: a newer alert from the view model takes the place of the one shown, and the screen stays. */
    @Test
    @Config(shadows = [ShadowVariant::class], instrumentedPackages = ["com.tencent.wemeet.sdk.appcommon"])
    fun aNewerUpgradeAlertReplacesTheShownOne() {
        val activity = startMeetingActivity(AnnouncementActivity::class.java)
        val upgrade = PackageUpgradeView(activity)
        fun alert(version: String) = Variant.ofMap("display_version" to version, "features_description" to "修复了已知问题",
            "upgrade_policy" to 1, "package_url" to StubServer.url + "files/app.apk")
        upgrade.showOptionalPackageUpdateAlert(alert("V9.9.8"))
        shadowOf(Looper.getMainLooper()).idle()
        upgrade.showMandatoryPackageUpdateAlert(alert("V9.9.9"))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse("the upgrade screen stays open", activity.isFinishing)
        assertTrue("the newer alert shows", ShadowDialog.getLatestDialog().isShowing)
    }
}
