package org.zennevex.compose.shell

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.logInSeedAccount

/**
 * 清除缓存 in the settings (我的 → settings): the page shows the size of the app's cache; after the
 * user confirms, the cached pictures are deleted, the size reads 0B and the app says it is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ClearCacheByTapsTest {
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
    fun clearingTheCacheDeletesTheCachedFilesAndShowsNoSizeLeft() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A picture the image cache holds: 3 MB.
        val cached = File(app.cacheDir, "image_cache/cover.jpg").apply {
            parentFile!!.mkdirs()
            writeBytes(ByteArray(3 * 1024 * 1024))
        }

        taps.click("同意并继续")
        taps.await("首页")
        logInSeedAccount()
        taps.click("我的")
        taps.click(hasContentDescription("settings"))
        taps.await("清除缓存")
        // The measured size counts the cached picture.
        rule.waitUntil(30_000) { taps.shown("MB", substring = true) && !taps.shown("0B") }

        taps.click("清除缓存")
        taps.await("是否确认清除缓存？")
        taps.click("确定")
        rule.waitUntil(30_000) { taps.shown("0B") }
        rule.waitUntil(30_000) { ShadowToast.getTextOfLatestToast() == "清除缓存成功" }
        assertFalse(cached.exists())
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast())
    }
}
