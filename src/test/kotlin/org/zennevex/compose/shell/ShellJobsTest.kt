/*
 * Drives shell view models directly under Robolectric and waits on their state through awaitValue
 * lambdas that return null until a condition holds. The message test clears unread rows through
 * the notification centre, then reloads fresh lists until none is unread. The download test stores
 * two completed tasks for resource r9 in the DAO, reads them back through
 * DownloadDetailViewModel's tab flows, and deletes one. The gallery and file-selector tests
 * register a listener under a new request id, pass that id as the __requestId route argument, and
 * read the ScreenResult sent back to it.
 */
package org.zennevex.compose.shell

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.StubServer
import org.zennevex.compose.awaitValue
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.routeModel
import com.github.milerex.filepicker.model.FileModel
import com.zennevex.annotation.ScreenResult
import com.zennevex.annotation.ScreenResultListener
import com.zennevex.annotation.ScreenResultManager
import java.io.File
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.fileSelectedDispatch
import org.zennevex.compose.viewModel.DownloadDetailViewModel
import org.zennevex.compose.viewModel.FileSelectorViewModel
import org.zennevex.compose.viewModel.GalleryViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.notification.NotificationCenterViewModel

/**
 * Jobs of the shell's pages through the view models they use: 全部已读 of the message centre,
 * the downloaded files of one resource (download_detail), and the picks of gallery and
 * file_selector handed back to the page that opened them.
 */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    /**
     * Runs before every test, so each test starts on its own AppHost; tearDown stops it after each
     * test, failing ones included.
     */
    @Before
    fun setUp() = AppHost.start()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun allReadInTheMessageCentreMarksEveryMessageReadOnTheServer() {
        logInSeedAccount()
        val letters = routeModel<MessageListViewModel>(null, "index" to 4)
        letters.prepare()
        // Waits until at least one unread row has loaded, so the check after clearUnread proves a
        // change; an empty or already read list would pass it otherwise.
        awaitValue { letters.messageList.firstOrNull { it.unReadState.value } }
        routeModel<NotificationCenterViewModel>().clearUnread()
        // Lists loaded afresh from the server hold no unread row any more.
        awaitValue {
            val reloaded = routeModel<MessageListViewModel>(null, "index" to 4)
            reloaded.prepare()
            awaitValue { reloaded.messageList.toList().takeIf { it.isNotEmpty() } }
                .takeIf { list -> list.none { it.unReadState.value } }
        }
    }

    @Test
    fun theDownloadDetailPageListsAResourcesFilesByCategoryAndDeletesThem() {
        val dao = GlobalContext.get().get<UoocDao>()
        // All tasks belong to resource r9 and are COMPLETED; only the id, the category and the
        // file name differ, and the file name also forms the url under the stub server.
        fun task(id: String, category: String, name: String) = DownloadTask(
            id, StubServer.url + "files/$name", "r9", "第二章 数据结构", "", 0, category, 0, 0,
            DownloadTaskStatus.COMPLETED.name, 1, 0, 100, name, name, "", "", 0.0
        )
        runBlocking {
            dao.insertTaskAndChunks(task("v1", "1", "v1.mp4"), listOf(DownloadChunk("cv1", "v1", "r9", 0, 0, 99, 99)))
            dao.insertTaskAndChunks(task("d1", "2", "讲义.pdf"), listOf(DownloadChunk("cd1", "d1", "r9", 0, 0, 99, 99)))
        }
        // resourceId is the r9 both tasks were stored under.
        val detail = routeModel<DownloadDetailViewModel>(null, "resourceId" to "r9", "resourceName" to "第二章 数据结构")
        detail.prepare()
        val scope = CoroutineScope(Dispatchers.Default)
        // 视频 shows the videos only, 课件 the documents only.
        detail.downloadFlow(scope, 0)
        // Tab 0 yields only v1, whose category is "1", and tab 1 only d1, whose category is "2";
        // takeIf keeps awaitValue polling until the list is exactly that.
        awaitValue { detail.downloadingList.map { it.task.id }.takeIf { it == listOf("v1") } }
        detail.downloadFlow(scope, 1)
        awaitValue { detail.downloadingList.map { it.task.id }.takeIf { it == listOf("d1") } }
        // Deleting the selected row removes the task from the database too.
        detail.selectedItems.add(0)
        detail.deleteDownloadTasks()
        // The 视频 tab's collector may still emit its own rows, so only the deleted one is checked.
        awaitValue { detail.downloadingList.takeIf { list -> list.none { it.task.id == "d1" } } }
        // The database is polled as well, since the list no longer holding d1 does not by itself
        // show the row is gone.
        awaitValue { runBlocking { dao.getTasksAndChunksByResourceId("r9") }.takeIf { rows -> rows.none { it.task_id == "d1" } } }
        // distinct counts each task once, however many rows the query gives for it; only v1 is
        // left.
        assertEquals(listOf("v1"), runBlocking { dao.getTasksAndChunksByResourceId("r9") }.map { it.task_id }.distinct())
    }

    /** A page waiting for a route's result, as pushForResult registers it. */
    private fun awaitingResult(): Pair<String, MutableList<ScreenResult>> {
        val received = mutableListOf<ScreenResult>()
        // Each result delivered for this id is added to received; tests pass the id as the
        // __requestId route argument so the view model answers this listener.
        val id = ScreenResultManager.generateRequestId()
        ScreenResultManager.setResultListener(id, object : ScreenResultListener {
            override fun onResult(result: ScreenResult) {
                received += result
            }
        })
        return id to received
    }

    @Test
    fun thePicturesPickedInTheGalleryGoBackToThePageThatOpenedIt() {
        val (id, received) = awaitingResult()
        // The arguments come back typed: "COMMON" as the GalleryType enum and maxSelect 2 as
        // maxCount.
        val gallery = routeModel<GalleryViewModel>(null, "__requestId" to id, "maxSelect" to 2, "galleryType" to "COMMON")
        assertEquals(GalleryViewModel.GalleryType.COMMON, gallery.galleryType)
        assertEquals(2, gallery.maxCount)
        val files = listOf(File("/sdcard/DCIM/a.jpg"), File("/sdcard/DCIM/b.mp4"))
        // The result is published on the main thread, which awaitValue keeps running.
        CoroutineScope(Dispatchers.Default).launch { gallery.processFiles(files, ProgressState()) }
        // The safe cast gives null for any other result type, so the wait goes on until a
        // GalleryResult arrives; its files are the absolute paths, in the order given.
        val result = awaitValue { received.firstOrNull() as? ScreenResult.GalleryResult }
        assertEquals(files.map { it.absolutePath }, result.files)
    }

    @Test
    fun theFileChosenInTheFileSelectorGoesBackToThePageThatOpenedIt() {
        val (id, received) = awaitingResult()
        val selector = routeModel<FileSelectorViewModel>(null, "__requestId" to id)
        val file = File.createTempFile("作业答案", ".pdf").apply { writeText("answer") }
        CoroutineScope(Dispatchers.Default).launch { fileSelectedDispatch(FileModel(file), selector) }
        val result = awaitValue { received.firstOrNull() as? ScreenResult.Data }
        assertEquals(file.absolutePath, result.data)
    }
}
