package org.zennevex.compose.document

import android.app.Application
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.hasText
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.uooc.CourseMaterialDelegate
import org.zennevex.document.DocumentPreviewer
import java.io.File

/**
 * A document from a class's material list: it downloads into the app's files, and the previewer
 * asked to show it answers that the reader engine refused its licence.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DocumentPreviewTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun shown(text: String) =
        rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        rule.waitUntil(20_000) { shown(text) }
        rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true)[0].performClick()
    }

    @Test
    fun aClassHandoutDownloadsToTheAppsFilesAndItsPreviewReportsTheRefusedLicence() {
        // Accepting the privacy terms starts the app's set-up, the document previewer's included.
        click("同意并继续")
        rule.waitUntil(20_000) { shown("首页") }
        logInSeedAccount()
        // Today's class materials, as the class card's material list loads and downloads them.
        val materials = CourseMaterialDelegate()
        val toaster = ToasterState(CoroutineScope(Dispatchers.Default))
        var loaded = false
        materials.loadCourseMaterial("4001", "3001", toaster, ProgressState()) { loaded = true }
        awaitValue { loaded.takeIf { it } }
        val handout = materials.materialList.single()
        assertEquals("第1讲 线性表讲义.pdf", handout.name)
        materials.downloadCourseMaterial(handout, "", DownloadTaskStatus.PENDING, toaster) {}
        val dao = GlobalContext.get().get<UoocDao>()
        val task = awaitValue(30_000) {
            runBlocking { dao.getTaskById("4001-1", "3001") }?.takeIf { it.status == DownloadTaskStatus.COMPLETED.name }
        }
        val file = File(task.filePath)
        val filesDir = ApplicationProvider.getApplicationContext<Application>().filesDir
        assertEquals(filesDir.canonicalPath, file.parentFile!!.canonicalPath)
        assertEquals(task.totalSize, file.length())
        assertTrue(file.readText().startsWith("%PDF-"))

        // The downloaded file goes to the previewer as the document page hands it over: the
        // reader engine refused its licence at start-up, and the previewer answers with that.
        var answer: Pair<Boolean, String>? = null
        rule.runOnUiThread {
            rule.activity.addContentView(ComposeView(rule.activity).apply {
                setContent { DocumentPreviewer.previewDocument(file) { ok, message -> answer = ok to message } }
            }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        rule.waitUntil(10_000) { answer != null }
        assertEquals(false, answer!!.first)
        assertTrue(answer!!.second, answer!!.second.startsWith("文档预览授权校验失败"))
    }
}
