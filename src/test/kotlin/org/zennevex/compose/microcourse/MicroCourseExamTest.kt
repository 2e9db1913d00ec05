/*
 * Runs the micro-course practice through its view models rather than its screens. chapterItems
 * loads chapter 6101 through the start page's model. examModel hands those items to the practice
 * model, whose submitExam sends the checked options and returns a study record id; the result
 * model then loads that record. The remaining tests each isolate one piece: the elapsed-time
 * clock, its text format, the start page's video auto-pause, the encoding of answers, and the
 * answer sheet's grouping.
 */
package org.zennevex.compose.microcourse

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.routeModel
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.models.sdyk.MicroCourseChapter
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.home.microCourse.countdownSyncCoroutine
import org.zennevex.compose.ui.home.microCourse.updateAutoPause
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamItem
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamResultViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheet
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamSheetViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamStartViewModel
import org.zennevex.compose.viewModel.home.microCourse.MicroCourseExamViewModel

/**
 * The micro-course practice of chapter 6101 (linear lists): its start page loads the chapter, the
 * practice pages answer it, the submit is scored by the server stand-in, and the result page
 * shows that score per question.
 */
@RunWith(RobolectricTestRunner::class)
class MicroCourseExamTest {
    @Before
    fun setUp() {
        AppHost.start()
        // Every test starts from a started host with the seed account signed in; tearDown stops
        // the host after each test.
        logInSeedAccount()
    }

    @After
    fun tearDown() = AppHost.stop()

    /**
     * The chapter's items are the first argument and the route's values follow as named pairs. The
     * chapter id 6101 serves as both courseId and microCourseChapterId, with study record id 0 and
     * isFinished false.
     */
    private fun examModel(items: List<MicroCourseChapter.MicroCourseItem>) = routeModel<MicroCourseExamViewModel>(
        items,
        "courseName" to "线性表", "courseId" to 6101, "microCourseChapterName" to "线性表",
        "microCourseChapterId" to 6101, "microCourseChapterStudyRecordId" to 0, "isFinished" to false
    )

    private fun chapterItems(): List<MicroCourseChapter.MicroCourseItem> {
        // As the chapter list opens it: the chapter's id under both courseId and microCourseChapterId.
        val start = routeModel<MicroCourseExamStartViewModel>(
            null, "courseName" to "线性表", "isFinish" to false, "microCourseChapterId" to 6101,
            "microCourseChapterName" to "线性表", "courseId" to 6101
        )
        // prepare starts the chapter load. awaitValue returns once chapter.value is non-null, and
        // the items keep the order the tests index them by.
        start.prepare()
        return awaitValue { start.chapter.value }.microCourseItems
    }

    @Test
    fun aSubmittedPracticeIsScoredByTheServerAndItsResultPageShowsEachQuestion() {
        val items = chapterItems()
        // The types are two single-choice questions, one multiple-choice question and one
        // judgement. The casts of pages 0 to 3 below depend on exactly this order.
        assertEquals(listOf(1, 1, 2, 3), items.map { it.type })
        val model = examModel(items)
        // Waits until UoocRepository's info holds a value before the practice is built on it.
        awaitValue { GlobalContext.get().get<UoocRepository>().info().value }
        // getDataSource yields one page per question in order. The casts below set the options'
        // isChecked flags directly on these page models.
        val pages = model.getDataSource().map { it.model }
        // 6111 right (A), 6112 wrong (B), 6113 right (B and A), 6114 right (false).
        (pages[0] as MicroCourseExamItem.SingleChoice).options.forEach { it.isChecked = it.option.optionTitle == "A" }
        (pages[1] as MicroCourseExamItem.SingleChoice).options.forEach { it.isChecked = it.option.optionTitle == "B" }
        (pages[2] as MicroCourseExamItem.MultipleChoice).options.forEach { it.isChecked = it.option.optionTitle in setOf("B", "A") }
        (pages[3] as MicroCourseExamItem.Judge).options.forEach { it.isChecked = it.option.optionContent == "错误" }
        pages.forEach { it.isAnswered = true }

        // submitExam's callback sets the new record's id here. awaitValue then waits for it to
        // become non-null.
        var recordId: String? = null
        val toaster = ToasterState(CoroutineScope(Dispatchers.Default))
        // The dialog's submit button (confirmed) sends the answers.
        model.submitExam(toaster, ProgressState(), AlertProgressState(), true, true) { recordId = it }
        val id = awaitValue { recordId }

        // The result model gets the same items and the id just returned, so it reads the server's
        // scoring of this exact attempt.
        val result = routeModel<MicroCourseExamResultViewModel>(
            items, "courseId" to 6101, "courseName" to "线性表", "microCourseChapterId" to 6101,
            "microCourseChapterName" to "线性表", "microCourseChapterStudyRecordId" to id
        )
        result.prepare()
        val record = awaitValue { result.studyResult.value }
        // Three of the four are correct, because only 6112 was answered with a wrong option.
        assertEquals(3, record.correctCount)
        assertEquals(4, record.itemCount)
        // formatList fills asynchronously, so the wait ends only when all four questions are
        // present. Each entry's third part carries that question's correctness.
        awaitValue { result.formatList.takeIf { it.size == 4 } }
        // Only index 1, question 6112, is marked incorrect, matching the one wrong answer above.
        assertEquals(listOf(true, false, true, true), result.formatList.map { it.third.isCorrect })
    }

    @Test
    fun theClockCountsTheSecondsSpentAnsweringStopsAtTheSubmitAndTheRecordKeepsThem() {
        val items = chapterItems()
        val model = examModel(items)
        awaitValue { GlobalContext.get().get<UoocRepository>().info().value }
        // The page starts the clock once its questions are built, counting up from 0 each second.
        model.prepare()
        // Waits until the clock has counted at least one second since prepare started it.
        awaitValue { model.counting.value.takeIf { it >= 1 } }
        val pages = model.getDataSource().map { it.model }
        // No options are checked in this test; only the time kept with the record is under test.
        pages.forEach { it.isAnswered = true }
        var recordId: String? = null
        model.submitExam(ToasterState(CoroutineScope(Dispatchers.Default)), ProgressState(), AlertProgressState(), true, true) {
            recordId = it
        }
        val id = awaitValue { recordId }
        // Read after the submit's callback, when the clock should already have stopped.
        val spent = model.counting.value
        assertTrue(spent >= 1)
        val result = routeModel<MicroCourseExamResultViewModel>(
            items, "courseId" to 6101, "courseName" to "线性表", "microCourseChapterId" to 6101,
            "microCourseChapterName" to "线性表", "microCourseChapterStudyRecordId" to id
        )
        result.prepare()
        // The record keeps the seconds the clock showed when the answers were sent (or one less,
        // had it ticked between the submit and this read) ...
        val record = awaitValue { result.studyResult.value }
        // A range of one second allows for a tick between the submit and the read. For example,
        // spent 3 accepts 2 or 3.
        assertTrue("${record.spendTime} of $spent", record.spendTime in (spent - 1)..spent)
        // ... and the stopped clock no longer moves.
        Thread.sleep(1_100)
        // The sleep is longer than one tick, so a clock still running would have moved past spent.
        assertEquals(spent, model.counting.value)
    }

    @Test
    fun theClockShowsMinutesAndSecondsAndHoursOnlyFromTheFirstHour() = runBlocking {
        // countdownSyncCoroutine watches seconds and writes the formatted time into text until it
        // is cancelled.
        val seconds = mutableStateOf(65)
        val text = mutableStateOf("")
        val clock = launch(Dispatchers.Default) { countdownSyncCoroutine(seconds, text) }
        awaitValue { text.value.takeIf { it.isNotEmpty() } }
        // 65 seconds is 1 minute 5 seconds, shown without an hour part.
        assertEquals("01:05", text.value)
        seconds.value = 3725
        // The write above was made outside any snapshot. Sending apply notifications publishes it,
        // so the coroutine's observer sees the new value.
        Snapshot.sendApplyNotifications()
        awaitValue { text.value.takeIf { it != "01:05" } }
        // 3725 is 3600 + 120 + 5, that is 1 hour, 2 minutes and 5 seconds, so the hour part now
        // appears.
        assertEquals("01:02:05", text.value)
        // runBlocking waits for its children, so the clock coroutine has to be cancelled before
        // the test can return.
        clock.cancel()
    }

    @Test
    fun aTransitionToTheStartPageClosesItsOpenStateWhileTheVideoPlaysInTheForeground() {
        val model = routeModel<MicroCourseExamStartViewModel>()
        model.isInForeground = true
        val playing = VideoPlayerController(PlayerConfig(isAutoPlay = true), mutableStateOf(VideoSource.Url("")))
        val open = mutableStateOf(true)
        // The controller autoplays an empty URL, and the model is marked as in the foreground. The
        // transition pair points at micro_course_exam_start, and with it updateAutoPause sets open
        // to false.
        updateAutoPause(playing, model, mutableStateOf(true to "micro_course_exam_start"), open)
        assertEquals(false, open.value)
    }

    @Test
    fun answersAreSentAsOptionLettersAndTheTruthOfAJudgement() {
        val model = examModel(chapterItems())
        // Page 1 stays untouched. Page 2 has every option except B checked, and the judgement
        // picks 正确.
        val pages = model.getDataSource().map { it.model }
        (pages[0] as MicroCourseExamItem.SingleChoice).options.forEach { it.isChecked = it.option.optionTitle == "B" }
        (pages[2] as MicroCourseExamItem.MultipleChoice).options.forEach { it.isChecked = it.option.optionTitle != "B" }
        (pages[3] as MicroCourseExamItem.Judge).options.forEach { it.isChecked = it.option.optionContent == "正确" }
        // buildAnswerMaps turns each page into a map. Its "answer" value is a letter string for
        // choice questions and a Boolean for a judgement.
        val answers = model.buildAnswerMaps(model.getDataSource()).map { it["answer"] }
        // An unanswered question is sent empty; several options as their sorted letters.
        assertEquals(listOf("B", "", "AC", true), answers)
    }

    @Test
    fun theAnswerSheetGroupsThePagesByQuestionTypeInTheSheetOrder() {
        // The sheet's input is a list of maps with typeName, index and isAnswered. The 判断题 page
        // comes first here, so any grouping by input order would show up.
        val pages = listOf(
            mapOf<String, Any>("typeName" to "判断题", "index" to 0, "isAnswered" to true),
            mapOf<String, Any>("typeName" to "单选题", "index" to 1, "isAnswered" to false),
            mapOf<String, Any>("typeName" to "单选题", "index" to 2, "isAnswered" to true),
        )
        // The sheet model reads its pages from a saved-state id rather than from route arguments.
        val handle = androidx.lifecycle.SavedStateHandle()
        // storeStateSync keeps the list and returns an id. The sheet model finds that id under
        // "__examDataId" once the handle is injected.
        handle["__examDataId"] = org.zennevex.compose.component.ViewModelStateManager.storeStateSync(pages)
        // The sheet model comes from Koin and builds dataSource from the handle injected here.
        val sheet = GlobalContext.get().get<MicroCourseExamSheetViewModel>().apply { injectSavedStateHandle(handle) }
        // 单选题 leads even though 判断题 came first in the input. Each title is followed by its pages
        // in index order, each with its own answered flag.
        assertEquals(
            listOf(
                MicroCourseExamSheet.SheetTitle("单选题"),
                MicroCourseExamSheet.SheetItem(1, false),
                MicroCourseExamSheet.SheetItem(2, true),
                MicroCourseExamSheet.SheetTitle("判断题"),
                MicroCourseExamSheet.SheetItem(0, true),
            ),
            sheet.dataSource
        )
        // Neither type in the list counts as subjective.
        assertEquals(false, sheet.haveSubjectiveQuestionType)
    }
}
