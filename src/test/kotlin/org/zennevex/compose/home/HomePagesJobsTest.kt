/*
 * Drives the home pages' view models directly, without composing any screen. Each test builds
 * models through routeModel and calls their load or refresh methods, then polls with awaitValue
 * until the asynchronous state they fill in appears. Persistence is checked by building a second
 * model of the same kind and reading back what the first one wrote, so each test relies on the
 * database and session lasting between the two routeModel calls. Tests that need an account sign
 * in first, either through logInSeedAccount or by logging in on the client and saving the session
 * in the repository.
 */
package org.zennevex.compose.home

import org.zennevex.compose.humanCheck
import androidx.compose.ui.text.input.TextFieldValue
import com.dokar.sonner.ToasterState
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.StubServer
import org.zennevex.compose.core.database.DownloadChunk
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.core.database.dao.DownloadTaskStatus
import org.zennevex.compose.core.database.dao.UoocDao
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.viewModel.DownloadingViewModel
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.routeModel
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.SettingsViewModel
import org.zennevex.compose.viewModel.home.mooc.MoocSearchViewModel
import org.zennevex.compose.viewModel.home.notification.MessageListViewModel
import org.zennevex.compose.viewModel.home.tabs.study.StudyMoocViewModel

/**
 * The jobs of the settings, message, search and study pages, through the view models those
 * pages use, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class HomePagesJobsTest {
    /**
     * Runs on the Default dispatcher so the toaster's coroutines stay off the test thread; only
     * the search refresh takes it.
     */
    private val toaster = ToasterState(CoroutineScope(Dispatchers.Default))

    /**
     * Paired with tearDown, so each test runs between one start and one stop of the host.
     */
    @Before
    fun setUp() = AppHost.start()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun settingsSwitchesAreStoredAndReadBackByTheNextSettingsPage() {
        val settings = routeModel<SettingsViewModel>()
        // No save call follows these assignments, so setting the properties alone must persist
        // them for the second model to read.
        settings.videoCellularEnabled = true
        settings.animationType = 3
        val reopened = routeModel<SettingsViewModel>()
        assertTrue(reopened.videoCellularEnabled)
        assertEquals(3, reopened.animationType)
    }

    @Test
    fun aPrivateMessageMarkedReadStaysReadOnTheServer() {
        logInSeedAccount()
        val letters = routeModel<MessageListViewModel>(null, "index" to 4)
        letters.prepare()
        // Polls until a row in the unread state appears, so the test needs at least one unread
        // message on the server.
        val unread = awaitValue { letters.messageList.firstOrNull { it.unReadState.value } }
        // The mark is not awaited here; the outer awaitValue below retries whole reloads until the
        // server reports this id as read, which covers a request still in flight.
        letters.markRead(unread)
        // A fresh list loads the rows from the server again.
        awaitValue {
            val reloaded = routeModel<MessageListViewModel>(null, "index" to 4)
            reloaded.prepare()
            // The inner wait is for a nonempty reload; while the row is still unread the outer
            // predicate returns null, which forces another reload.
            awaitValue { reloaded.messageList.toList().takeIf { it.isNotEmpty() } }
                .firstOrNull { it.id == unread.id && !it.unReadState.value }
        }
    }

    @Test
    fun aSearchShowsTheMatchingCoursesAndKeepsTheKeywordInTheHistory() {
        val search = routeModel<MoocSearchViewModel>()
        search.prepare()
        // The keyword is set before the refresh, so the query and the history both take it.
        search.searchKey.value = TextFieldValue("计算机")
        val refresh = UltraSwipeRefreshState()
        // The search runs once the college filter has loaded.
        awaitValue { search.classifySelectedIndex[2] }
        // A fresh refresh state is passed only because the method needs one.
        search.refreshCourseFilter(toaster, refresh)
        awaitValue { search.courseList.firstOrNull() }
        // all is true on an empty list, so the wait for a first course above is what gives this
        // check meaning.
        assertTrue(search.courseList.all { it.title.text.contains("计算机") })
        // first, so the newest keyword is expected at the head of the history.
        assertEquals("计算机", search.searchHistories.first())
        // The next search page reads the history back from the database.
        val next = routeModel<MoocSearchViewModel>()
        next.prepare()
        // Waits rather than asserts, because the new model's prepare loads the history
        // asynchronously.
        awaitValue { next.searchHistories.firstOrNull { it == "计算机" } }
    }

    @Test
    fun aCourseJoinedShowsInTheStudyTabList() {
        // The second seed account is enrolled in course 2001 only.
        val client = GlobalContext.get().get<UoocClient>()
        // runBlocking because login and saveSession suspend; the session must be saved before the
        // study model is built.
        runBlocking {
            val check = humanCheck()
            // humanCheck supplies the scene id and verify parameter that login requires.
            val login = client.login("student2@example.com", "pass456", check.sceneId, check.captchaVerifyParam)
            assertTrue(login.msg, login.isSuccessFul())
            GlobalContext.get().get<UoocRepository>().saveSession(login.data!!)
        }
        val study = routeModel<StudyMoocViewModel>()
        study.refreshCourseFilter()
        awaitValue { study.courses.firstOrNull { it.id == 2001 } }
        // Checked as soon as 2001 appears, so this relies on one refresh delivering the whole list
        // at once.
        assertFalse(study.courses.any { it.id == 2002 })
        // Joins through the client, not the page; the model sees the new course only after the
        // refresh that follows.
        assertTrue(runBlocking { client.joinLearn("2002") }.isSuccessFul())
        study.refreshCourseFilter()
        awaitValue { study.courses.firstOrNull { it.id == 2002 } }
    }

    @Test
    fun theDownloadListsShowTheTasksStoredInTheDatabase() {
        val dao = GlobalContext.get().get<UoocDao>()
        // Only id and status vary; both tasks share resource r1 and its name, which is why they
        // land in one group below.
        fun task(id: String, status: DownloadTaskStatus) = DownloadTask(
            id, StubServer.url + "files/$id.mp4", "r1", "第一章 计算机概述", "", 0, "1", 0, 0, status.name,
            1, 0, 100, "$id.mp4", "$id.mp4", "", "", 0.0
        )
        runBlocking {
            // The two chunks differ only in id, task and last value: 0 for t1, 99 for t2.
            dao.insertTaskAndChunks(task("t1", DownloadTaskStatus.DOWNLOADING), listOf(DownloadChunk("c1", "t1", "r1", 0, 0, 99, 0)))
            dao.insertTaskAndChunks(task("t2", DownloadTaskStatus.COMPLETED), listOf(DownloadChunk("c2", "t2", "r1", 0, 0, 99, 99)))
        }
        val downloads = routeModel<DownloadingViewModel>()
        // Starts collection on a background scope; the lists below fill asynchronously from it.
        downloads.downloadFlow(CoroutineScope(Dispatchers.Default))
        val group = awaitValue { downloads.downloadResourceList.firstOrNull { it.resourceId == "r1" } }
        assertEquals("第一章 计算机概述", group.resourceName)
        assertEquals(setOf("t1", "t2"), group.task.map { it.id }.toSet())
        // Only the unfinished task is in the list of running downloads.
        awaitValue { downloads.downloadingList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("t1"), downloads.downloadingList.map { it.id })
    }
}
