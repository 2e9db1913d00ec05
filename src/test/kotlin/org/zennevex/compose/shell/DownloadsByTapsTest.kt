package org.zennevex.compose.shell

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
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
 * The download pages by taps from the program's start, on the tasks the device's database holds:
 * 我的 → 下载 (downloading) lists the downloaded resources and the count of unfinished files; a
 * resource opens download_detail, whose 视频 and 课件 tabs list its files by category; its video,
 * tapped, plays from the device (playback); the count opens downloading_detail with the
 * unfinished file; 管理 deletes the selected resources with their files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DownloadsByTapsTest {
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
    fun theDownloadPagesOpenFromMineAndListTheStoredTasks() {
        taps.click("同意并继续")
        taps.await("首页")
        logInSeedAccount()
        val dao = GlobalContext.get().get<UoocDao>()
        fun task(id: String, resource: Pair<String, String>, category: String, status: DownloadTaskStatus, name: String, path: String = "") = DownloadTask(
            id, StubServer.url + "files/$name", resource.first, resource.second, path, 0, category, 0, 0, status.name,
            1, 0, 100, name, name, "", "", 0.0,
        )
        // The chapter's video as a finished download leaves it on the device (seed media 5002, 480 s).
        val video = File(rule.activity.filesDir, "download/5002.mp4").apply {
            parentFile!!.mkdirs()
            writeBytes(URL(StubServer.url + "media/5002.mp4").readBytes())
        }
        val chapter2 = "r9" to "第二章 数据结构"
        runBlocking {
            dao.insertTaskAndChunks(task("v1", chapter2, "1", DownloadTaskStatus.COMPLETED, "第二章 导学.mp4", video.path), listOf(DownloadChunk("cv1", "v1", "r9", 0, 0, 99, 99)))
            dao.insertTaskAndChunks(task("d1", chapter2, "2", DownloadTaskStatus.COMPLETED, "第二章 讲义.pdf"), listOf(DownloadChunk("cd1", "d1", "r9", 0, 0, 99, 99)))
            dao.insertTaskAndChunks(
                task("p1", "r1" to "第一章 计算机概述", "1", DownloadTaskStatus.PAUSED, "第一章 录播.mp4"),
                listOf(DownloadChunk("cp1", "p1", "r1", 0, 0, 99, 10)),
            )
        }

        taps.click("我的")
        taps.click("下载")
        // downloading: the resources, and how many files are not finished.
        taps.await("第二章 数据结构")
        taps.await("个文件正在下载", substring = true)

        // download_detail: the resource's video under 视频, its handout under 课件.
        taps.click("第二章 数据结构")
        taps.click("第二章 导学.mp4")
        // playback: the file plays from the device.
        rule.waitUntil(60_000) { taps.pass(1); taps.player(video.name)?.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        taps.click("课件")
        taps.await("第二章 讲义.pdf")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        // downloading_detail: the unfinished file.
        taps.click("个文件正在下载", substring = true)
        taps.await("第一章 录播.mp4")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

        // 管理 → 全选 → 删除 (the bar's, below the rows' swipe buttons): the resources and their
        // files are gone, and the page leaves manage mode.
        taps.click("管理")
        taps.click("全选")
        rule.waitUntil(30_000) { taps.shown("取消全选") }
        taps.onScreen(hasText("删除")).last().performClick()
        rule.waitUntil(30_000) { taps.shown("同学您还没下载过文件", substring = true) && !taps.shown("全选") && !video.exists() }
    }
}
