package org.zennevex.compose.document

import android.app.Application
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.awaitValue
import org.zennevex.compose.Taps
import java.io.File

/**
 * A document from a class card's 课程资料 sheet on the 学历提升 study page, by taps from the program's
 * start: it downloads into the app's files, and the previewer asked to show it answers that the
 * reader engine refused its licence, which the app shows as its message. A material whose file the
 * server does not have fails to download with the app's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DocumentPreviewTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aClassHandoutDownloadsToTheAppsFilesAndItsPreviewReportsTheRefusedLicence() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        // Today's class card: its material sheet lists the handout and the exercises.
        taps.click("课程资料")
        val dao = GlobalContext.get().get<UoocDao>()
        // The exercises' file is not on the server: the download fails with the app's message
        // and leaves no task behind.
        taps.click("第1讲 线性表习题.pdf")
        taps.await("下载失败")
        assertNull(runBlocking { dao.getTaskById("4001-3", "3001") })
        rule.waitUntil(10_000) { !taps.shown("下载失败") }
        // A tap on the handout downloads it.
        taps.click("第1讲 线性表讲义.pdf")
        val task = awaitValue(30_000) {
            runBlocking { dao.getTaskById("4001-1", "3001") }?.takeIf { it.status == DownloadTaskStatus.COMPLETED.name }
        }
        val file = File(task.filePath)
        val filesDir = ApplicationProvider.getApplicationContext<Application>().filesDir
        assertEquals(filesDir.canonicalPath, file.parentFile!!.canonicalPath)
        assertEquals(task.totalSize, file.length())
        assertTrue(file.readText().startsWith("%PDF-"))

        // A tap on the downloaded handout opens it: the reader engine refused its licence at
        // start-up, and the previewer's answer shows as the app's message.
        taps.await("下载完成")
        taps.pauseBeforeNextTap()
        taps.click("第1讲 线性表讲义.pdf")
        taps.await("文档预览授权校验失败", substring = true)
    }
}
