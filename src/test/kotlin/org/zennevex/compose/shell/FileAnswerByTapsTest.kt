package org.zennevex.compose.shell

import android.Manifest
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import java.io.File
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * The file selector (file_selector) by taps from the program's start: on a course test's essay
 * question, the answer's add button offers 图片, 拍摄 and 文件; 文件 opens the selector on the
 * device's shared storage, where the user's file is tapped; the selector closes, the file goes up to
 * the server stand-in and the answer lists it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class FileAnswerByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The next question, once the bar shows its number (the button takes one tap in 500 ms). */
    private fun next(position: String) {
        val end = System.currentTimeMillis() + 60_000
        while (!taps.shown(position)) {
            check(System.currentTimeMillis() < end) { "the paper did not move on to $position" }
            taps.click("下一题")
            runCatching { rule.waitUntil(2_000) { taps.shown(position) } }
        }
    }

    /** The answer's add button: a 22 dp square picture that takes taps, with no label. */
    private val addButton = SemanticsMatcher("the answer's add button") { node ->
        val side = with(rule.density) { 22.dp.roundToPx() }
        node.config.contains(SemanticsActions.OnClick) && !node.config.contains(SemanticsProperties.Text) &&
            node.size.width == side && node.size.height == side
    }

    @Test
    fun aFileChosenInTheSelectorIsUploadedAndListedInTheAnswer() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        @Suppress("DEPRECATION")
        File(Environment.getExternalStorageDirectory(), "作业答案.pdf").writeText("%PDF-1.4 answer")

        taps.logIn()
        taps.click("学习")
        taps.click("大学计算机基础")
        taps.click("考核")
        taps.await("第一章 计算机概述")
        taps.click("做测验")
        taps.click("进入测验")
        taps.await("1/5")
        next("2/5")
        next("3/5")
        next("4/5")
        next("5/5")

        // The essay's add button opens the sheet; 文件 opens the selector on shared storage.
        taps.click(addButton)
        taps.await("文件")
        taps.click("文件")
        taps.click("作业答案.pdf")
        // The selector (its rows marked 📄) closes.
        rule.waitUntil(30_000) { !taps.shown("📄") }
        // Back on the question, the uploaded file is listed in the answer.
        rule.waitUntil(30_000) { taps.shown("5/5") && taps.shown("作业答案.pdf") }
    }
}
