/*
 * Runs the app under Robolectric, signs in and writes two finished download tasks straight into
 * the database. It then walks 我的 → 下载 → the resource by taps, finds the first video's checkbox by
 * where it sits beside the name, deletes that video and checks what the page keeps.
 */
package org.zennevex.compose.shell

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.logInSeedAccount

/**
 * download_detail's 管理: of a resource's two videos, the one checked is deleted; the one left
 * stays unchecked, so the bar offers 全选 and a second 删除 has nothing to delete.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DownloadDeleteSelectionTest {
    /**
     * The init block runs before the rule's initializer below, so AppHost is started before its
     * compose rule is built.
     */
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
    fun deletingTheCheckedVideoLeavesTheOtherUnchecked() {
        taps.click("同意并继续")
        taps.await("首页")
        logInSeedAccount()
        // GlobalContext.get() needs Koin to be started, so the DAO is fetched only once the app is
        // up.
        val dao = GlobalContext.get().get<UoocDao>()
        fun task(id: String, name: String) = DownloadTask(
            id, StubServer.url + "files/$name", "r9", "第二章 数据结构", "", 0, "1", 0, 0, DownloadTaskStatus.COMPLETED.name,
            1, 0, 100, name, name, "", "", 0.0,
        )
        // Both tasks carry resource id r9 and the same resource name, so 下载 shows one entry whose
        // detail page holds both videos.
        runBlocking {
            dao.insertTaskAndChunks(task("v1", "第二章 导学.mp4"), listOf(DownloadChunk("cv1", "v1", "r9", 0, 0, 99, 99)))
            dao.insertTaskAndChunks(task("v2", "第二章 小结.mp4"), listOf(DownloadChunk("cv2", "v2", "r9", 0, 0, 99, 99)))
        }

        taps.click("我的")
        taps.click("下载")
        taps.click("第二章 数据结构")
        taps.await("第二章 导学.mp4")
        taps.await("第二章 小结.mp4")
        taps.click("管理")
        taps.await("全选")
        // The round checkbox left of the first video's name.
        val name = taps.onScreen(hasText("第二章 导学.mp4")).first().fetchSemanticsNode().boundsInRoot
        // The checkbox has no label, so it is found by place: its right edge at or left of the
        // name's left edge, and its centre height inside the name's span. For example, a box with
        // right edge 40 and centre y 120 matches a name at left 56, top 100, bottom 140.
        taps.onScreen(hasClickAction()).first {
            val box = it.fetchSemanticsNode().boundsInRoot
            box.right <= name.left && box.center.y in name.top..name.bottom
        }.performClick()
        rule.waitUntil(30_000) { taps.onScreen(hasText("删除")).isNotEmpty() }
        // More than one node may read 删除; the last one found is tapped.
        taps.onScreen(hasText("删除")).last().performClick()
        rule.waitUntil(30_000) { !taps.shown("第二章 导学.mp4") }
        taps.await("第二章 小结.mp4")
        taps.await("全选")
        assertFalse(taps.shown("取消全选"))
    }
}
