package org.zennevex.compose.live

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.data.di.module.BaijiaLive
import org.zennevex.compose.data.di.module.BjyCommonDownloadItem
import org.zennevex.compose.texts

@RunWith(RobolectricTestRunner::class)
class RecordingDownloadTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    /** Runs [block] off the main thread while the main looper (the SDK's callbacks) keeps going. */
    private fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async(block = block)
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        @Suppress("OPT_IN_USAGE")
        return job.getCompleted()
    }

    @Test
    fun aRecordingDownloadsWithProgressToTheEndAndThenOpensOffline() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val baijiaLive = GlobalContext.get().get<BaijiaLive>()
        val downloads = baijiaLive.downloadManager()
        val toaster = ToasterState(CoroutineScope(Dispatchers.Default))
        val definition = BjyCommonDownloadItem.fromDefinition(
            "24061801", "第一讲 回放", arrayOf(BjyCommonDownloadItem.BjyExtra("task-1", "res-1"))
        )
        val progress = mutableListOf<Long>()
        val done = offMain {
            downloads.initDownloadManager(context, "13800000001")
            delay(1_000) // the user's saved downloads are read in the background first
            downloads.add(listOf(definition), toaster)
            // What the downloading page shows, polled until the task is complete.
            withTimeout(30_000) {
                var item = downloads.getAllTask().single { it.videoId == "24061801" }
                while (item.status != DownloadTaskStatus.COMPLETED) {
                    progress += item.downloadLength
                    delay(100)
                    item = downloads.getAllTask().single { it.videoId == "24061801" }
                }
                item
            }
        }
        // Progress was seen part way, and at the end the whole recording and its signal are on disk.
        assertTrue(progress.toString(), progress.any { it in 1 until done.totalLength })
        assertEquals(done.totalLength, done.downloadLength)
        assertEquals(
            done.totalLength,
            done.videoDownloadInfo.targetFile.length() + done.signalDownloadInfo.targetFile.length()
        )
        assertEquals("task-1", done.extraInfo.fakeFid)

        // Offline play: the downloaded recording opens in the playback room from its file.
        val opened = offMain { baijiaLive.showLocalPlayback(context, done, true) }
        assertTrue(opened.second, opened.first)
        assertEquals(done.videoDownloadInfo.targetFile, PBRoomUI.getCurrentLocalVideo().targetFile)
        // The playback room screen opens on the file on this machine, an MP4 recording.
        val screen = shadowOf(context).nextStartedActivity
        assertEquals(PBRoomActivity::class.java.name, screen.component!!.className)
        val file = java.io.File(screen.getStringExtra(PBRoomActivity.EXTRA_LOCAL_FILE)!!)
        assertEquals(done.videoDownloadInfo.targetFile, file)
        assertTrue(PBRoomActivity.isRecording(file))
        // It plays offline: the length comes from the downloaded signal file and the clock runs.
        val room = org.robolectric.Robolectric.buildActivity(PBRoomActivity::class.java, screen).setup().get()
        val root = room.findViewById<android.view.View>(android.R.id.content)!!
        org.zennevex.compose.awaitValue { root.texts().firstOrNull { it.startsWith("播放中") } }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        val playing = root.texts()
        assertTrue(playing.toString(), "播放中 00:02 / 06:00" in playing && playing.any { it.startsWith("本地回放 ") })
    }
}
