/*
 * Checks the pages inside a course by calling their view models and UoocClient directly: notes,
 * withdrawal, study-time reports, discussions, questions, private messages and the catalogue's
 * retry. setUp logs the seed account in and saves the session, so later client calls act as that
 * user. model takes a view model from Koin, gives it an empty SavedStateHandle and writes the
 * route arguments into it, as navigation would. awaitTrue polls a condition and, if it times out,
 * adds the toasts shown so far to the failure.
 */
package org.zennevex.compose.mooc

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.dokar.sonner.ToasterState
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
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.humanCheck
import org.zennevex.compose.sentCode
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.mooc.DiscussNoteViewModel
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel
import org.zennevex.compose.viewModel.mooc.MoocPmDetailViewModel
import org.zennevex.compose.viewModel.mooc.MoocPmViewModel
import com.king.ultraswiperefresh.UltraSwipeRefreshState
import kotlin.coroutines.EmptyCoroutineContext
import org.zennevex.compose.viewModel.mooc.NoteListViewModel
import org.zennevex.compose.viewModel.mooc.NoteViewModel
import org.zennevex.compose.viewModel.mooc.WithdrawCourseViewModel
import org.zennevex.compose.viewModel.mooc.saveStudyTime
import org.zennevex.compose.viewModel.mooc.tabs.MoocCourseListViewModel

/**
 * The jobs of the pages inside a course (course 2001 and 2002 of the seed account), through the
 * view models and client calls those pages use, against the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CourseInsideTest {
    /**
     * A getter with no backing field reads the global Koin context on each access, so every use
     * reaches the context of the current test.
     */
    private val koin: Koin get() = GlobalContext.get()
    private val client: UoocClient get() = koin.get()
    /**
     * One toaster is shared by the test's calls, so its toasts can be read back for expected
     * messages and failure reports.
     */
    private val toaster = ToasterState(CoroutineScope(Dispatchers.Default))

    @Before
    fun setUp() {
        AppHost.start()
        runBlocking {
            // humanCheck supplies the sceneId and captchaVerifyParam that login takes.
            val check = humanCheck()
            val login = client.login("13800000001", "secret123", check.sceneId, check.captchaVerifyParam)
            // A failed login stops the test with the server's msg. Only after this check is data
            // dereferenced with !!.
            assertTrue(login.msg, login.isSuccessFul())
            // saveSession keeps the session in UoocRepository, which is where the view models'
            // later requests act as this user.
            koin.get<UoocRepository>().saveSession(login.data!!)
        }
    }

    @After
    fun tearDown() = AppHost.stop()


    /**
     * Being reified lets koin.get<T>() resolve the requested class at each call site.
     */
    private inline fun <reified T : BasicViewModel> model(vararg args: Pair<String, String>): T =
        model(koin.get<T>(), *args)

    private fun <T : BasicViewModel> model(model: T, vararg args: Pair<String, String>): T {
        // The handle is injected before setSavedStateValue writes into it. The values are all
        // strings, which is how the routes pass them.
        model.injectSavedStateHandle(SavedStateHandle())
        // Later pairs with the same key overwrite earlier ones, because they are written in order.
        args.forEach { (key, value) -> model.setSavedStateValue(key, value) }
        return model
    }

    private fun awaitTrue(what: String, check: () -> Boolean) {
        try {
            // takeIf turns false into null, so awaitValue keeps polling until check returns true.
            awaitValue { check().takeIf { it } }
        } catch (e: AssertionError) {
            // The timeout's AssertionError is rethrown with the toasts appended, for example "the
            // note was not saved (toasts: 请输入内容)".
            throw AssertionError(what + toaster.toasts.joinToString(prefix = " (toasts: ", postfix = ")") { it.message.toString() }, e)
        }
    }

    @Test
    fun aNoteTakenOnAUnitShowsInTheCoursesNoteList() {
        val note = model<NoteViewModel>("cid" to "2001", "catalogId" to "11")
        note.textContentField.value = TextFieldValue("二进制逢二进一")
        var saved = false
        // submit calls back only once the note has been saved.
        note.submit(toaster) { saved = true }
        awaitTrue("the note was not saved") { saved }

        val list = model<NoteListViewModel>("cid" to "2001")
        list.prepare()
        awaitTrue("the note list does not show the note") { list.notes.any { it.content == "二进制逢二进一" } }
    }

    @Test
    fun anEmptyNoteIsRefusedWithoutARequest() {
        val note = model<NoteViewModel>("cid" to "2001", "catalogId" to "11")
        var saved = false
        note.submit(toaster) { saved = true }
        // With the content field left empty, submit shows 请输入内容 and never calls back.
        awaitTrue("the app's message was not shown") { toaster.toasts.any { it.message == "请输入内容" } }
        assertFalse(saved)
        // The server's note list for course 2001 has no empty note, so the refused submit created
        // nothing.
        val notes = runBlocking { client.getNoteList(2001) }.data!!.data
        assertTrue(notes.none { it.content.isEmpty() })
    }

    @Test
    fun withdrawingWithTheMailedCodeTakesTheCourseOffTheStudyList() {
        val withdraw = model<WithdrawCourseViewModel>("cid" to "2002", "course" to "大学英语", "period" to "")
        // sendCode asks for a human check through the lambda, and the test answers with a fresh
        // one.
        withdraw.sendCode(ProgressState(), toaster) { onCertify -> onCertify(humanCheck()) }
        // The countdown starts above zero only once the code request has gone through.
        awaitTrue("no code was sent") { withdraw.countingDown.value > 0 }
        // sentCode reads the code the server issued for the seed phone number.
        val sent = sentCode("13800000001")
        withdraw.verificationCode.value = TextFieldValue(sent)
        var done = false
        withdraw.quitCourse(toaster) { done = true }
        awaitTrue("the withdrawal did not go through") { done }

        // Page 1 of the registered courses is checked: only 2002 has gone, and 2001 stays.
        val courses = runBlocking { client.getRegisteredCourse(page = 1) }.data!!.data.map { it.id }
        assertFalse(2002 in courses)
        assertTrue(2001 in courses)
    }

    @Test
    fun watchedVideoTimeSticksAndFinishesTheUnitOnlyWhenWatchedThrough() = runBlocking {
        // The course's count of finished videos before any report, used as the baseline.
        val before = client.getCourseProgress(2001).data!!.videoCnt.toInt()
        var finished = false
        // Unit 121 (a 480 s video in chapter 1.2): a report half-way does not finish it.
        assertTrue(client.saveStudyTime(121, 12, 2001, 0, 240f, 480f) { finished = true }.isSuccessFul())
        // The callback did not fire at 240 of 480 seconds.
        assertFalse(finished)
        // The half-way report leaves the course's count unchanged.
        assertEquals(before, client.getCourseProgress(2001).data!!.videoCnt.toInt())
        // A report at the end does, and the course's record counts it from then on.
        assertTrue(client.saveStudyTime(121, 12, 2001, 0, 480f, 480f) { finished = true }.isSuccessFul())
        assertTrue(finished)
        // The report at 480 of 480 raises the count by exactly one.
        assertEquals(before + 1, client.getCourseProgress(2001).data!!.videoCnt.toInt())
    }

    @Test
    fun aReplyPostedInADiscussionShowsInItsReplies() {
        // threadsPost creates a topic in course 2001, and its notesId becomes the tid that the
        // reply targets.
        val posted = runBlocking { client.threadsPost(2001, 0, "进制转换", "十进制怎么转二进制？", emptyList(), 12) }
        assertTrue(posted.msg, posted.isSuccessFul())
        val tid = posted.data!!.notesId
        // mooc_bridge_discuss is not registered yet, so its view model is not in the Koin module.
        val discuss = model(MoocBridgeDiscussViewModel(), "courseId" to "2001", "tid" to tid.toString())
        var replied = false
        discuss.replyThreads(2001, tid, 0, "除二取余，倒序排列", toaster) { replied = true }
        awaitTrue("the reply was not sent") { replied }
        // refreshCourseFilter reloads the topic's replies into postLists.
        discuss.refreshCourseFilter(toaster)
        awaitTrue("the reply is not in the list") { discuss.postLists.any { it.content == "除二取余，倒序排列" } }
    }

    @Test
    fun aQuestionAskedOnAUnitShowsInTheAskersOwnQuestions() {
        // The question goes to unit 12 of course 2001 with modelType "10".
        val ask = model<DiscussNoteViewModel>("cid" to "2001", "catalogId" to "12", "modelType" to "10")
        ask.textTitleField.value = TextFieldValue("补码")
        ask.textContentField.value = TextFieldValue("负数的补码怎么求？")
        var sent = false
        ask.submit(toaster, ProgressState()) { sent = true }
        awaitTrue("the question was not sent") { sent }
        // refreshMyQuestions reloads the asker's own questions into data.
        ask.refreshMyQuestions()
        awaitTrue("the question is not in the asker's list") { ask.data.any { it.subject == "补码" } }
    }

    @Test
    fun aPrivateMessageSentInADialogShowsFirstInTheDialog() {
        // mooc_pm lists the user's dialogs; the seed one is with 第二学员 (1002), unread.
        val dialogs = model<MoocPmViewModel>()
        dialogs.prepare()
        awaitTrue("the dialogs did not load") { dialogs.messageList.isNotEmpty() }
        // Picks the dialog whose targetPmId is "1002"; first throws if the list has none.
        val seed = dialogs.messageList.first { it.targetPmId == "1002" }
        assertTrue(seed.unread)
        // The dialog's id and sender name are passed on as navigation would pass them.
        val dialog = model<MoocPmDetailViewModel>("dialogId" to seed.id, "sender" to seed.senderName)
        dialog.refreshCourseFilter(UltraSwipeRefreshState())
        awaitTrue("the dialog did not load") { dialog.reverseMessageList.isNotEmpty() }
        // The dialog resolves its other party to uid 1002.
        assertEquals(1002, dialog.messageUser.value.toUid)

        dialog.textFieldValue.value = TextFieldValue("周五晚上截止")
        dialog.sendMessage(toaster, EmptyCoroutineContext)
        // reverseMessageList is checked at its first entry, where the sent message is shown.
        awaitTrue("the message is not shown") { dialog.reverseMessageList.first().content.contains("周五晚上截止") }
        // The input field is emptied once the message has been sent.
        assertEquals("", dialog.textFieldValue.value.text)
        dialog.refreshCourseFilter(UltraSwipeRefreshState())
        awaitTrue("the server does not keep the message") {
            // After a reload from the server, two messages show, the seed one and the new one,
            // with the new one first.
            dialog.reverseMessageList.size == 2 && dialog.reverseMessageList.first().content.contains("周五晚上截止")
        }
    }

    @Test
    fun aCatalogueThatFailsToLoadOfflineLoadsOnTheRetryOnceTheNetworkIsBack() {
        // The active network info is saved so that the same network can be put back after the
        // offline phase.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // A null active network makes the device appear offline to code that checks connectivity.
        shadowOf(cm).setActiveNetworkInfo(null)
        val catalogue = model<MoocCourseListViewModel>("cid" to "2001", "chapterId" to "0", "sectionId" to "0", "resourceId" to "0")
        catalogue.prepare()
        // The first load starts after half a second and fails offline; the page retries once, 3 s
        // later.
        val firstTryDone = System.currentTimeMillis() + 2_000
        // Waits two seconds of wall-clock time, enough for the delayed first load to start and
        // fail.
        awaitTrue("the first load did not end") { System.currentTimeMillis() > firstTryDone }
        shadowOf(cm).setActiveNetworkInfo(network)
        // Idling the main looper for three seconds runs the retry delay scheduled on it, now with
        // the network restored.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // The catalogue fills only if the retry succeeds.
        awaitTrue("the catalogue did not load on the retry") { catalogue.categoryList.isNotEmpty() }
    }
}
