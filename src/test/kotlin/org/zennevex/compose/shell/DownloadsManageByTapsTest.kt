package org.zennevex.compose.shell

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
 * 我的 → 下载 (downloading) in manage mode: a row's box ticked and then unticked again leaves that
 * resource out of 删除, which removes only the resources still ticked. (Its own class: the app
 * started a second time in one JVM resolves from the first run's closed Koin.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DownloadsManageByTapsTest {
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
    fun aResourceTickedThenUntickedInManageModeIsNotDeleted() {
        taps.click("同意并继续")
        taps.await("首页")
        logInSeedAccount()
        val dao = GlobalContext.get().get<UoocDao>()
        fun task(id: String, resource: Pair<String, String>, name: String) = DownloadTask(
            id, StubServer.url + "files/$name", resource.first, resource.second, "", 0, "2", 0, 0,
            DownloadTaskStatus.COMPLETED.name, 1, 0, 100, name, name, "", "", 0.0,
        )
        runBlocking {
            dao.insertTaskAndChunks(task("d1", "r1" to "第一章 计算机概述", "第一章 讲义.pdf"), listOf(DownloadChunk("cd1", "d1", "r1", 0, 0, 99, 99)))
            dao.insertTaskAndChunks(task("d9", "r9" to "第二章 数据结构", "第二章 讲义.pdf"), listOf(DownloadChunk("cd9", "d9", "r9", 0, 0, 99, 99)))
        }
        taps.click("我的")
        taps.click("下载")
        taps.await("第一章 计算机概述")
        taps.await("第二章 数据结构")

        // 管理: the upper row's box ticked and unticked again, the lower row's ticked, then 删除.
        taps.click("管理")
        taps.await("全选")
        val boxes = taps.onScreen(hasClickAction()).map { it.fetchSemanticsNode().boundsInRoot }
            .filter { it.width < 40f && it.height < 40f }.sortedBy { it.top }
        fun top(name: String) = taps.onScreen(hasText(name)).first().fetchSemanticsNode().boundsInRoot.top
        val (upper, lower) = listOf("第一章 计算机概述", "第二章 数据结构").sortedBy { top(it) }
        fun tick(box: Int) {
            taps.pauseBeforeNextTap()
            taps.onScreen(hasClickAction()).first { it.fetchSemanticsNode().boundsInRoot == boxes[box] }.performClick()
        }
        tick(0)
        tick(0)
        tick(1)
        taps.onScreen(hasText("删除")).last().performClick()
        // The lower resource goes; the unticked one stays, on the page and in the database.
        rule.waitUntil(30_000) { !taps.shown(lower) }
        taps.await(upper)
        assertEquals(listOf(upper), runBlocking { listOf("r1", "r9").flatMap { dao.getTasksAndChunksByResourceId(it) } }.map { it.resourceName }.distinct())
    }
}
