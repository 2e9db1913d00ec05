package org.zennevex.compose.exam

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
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
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.humanCheck
import org.zennevex.compose.models.TestInfo
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.AnswerSheetScreen
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel

/**
 * mooc_exam_question with test 7001 of course 2001 (two single choices, a multiple choice, a
 * blank and an essay): answering and submitting through the page's view model, the score the
 * server stand-in gives, the review, and the rules the answer sheet and the commit rest on.
 */
@RunWith(RobolectricTestRunner::class)
class MoocExamQuestionTest {
    private val koin: Koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        AppHost.start()
        logInSeedAccount()
    }

    @After
    fun tearDown() = AppHost.stop()

    private fun questionModel(isViewMode: Boolean): MoocExamQuestionViewModel {
        val model = koin.get<MoocExamQuestionViewModel>()
        model.injectSavedStateHandle(SavedStateHandle())
        model.setSavedStateValue("cid", "2001")
        model.setSavedStateValue("tid", "7001")
        model.setSavedStateValue("tag", "测验")
        model.setSavedStateValue("isViewMode", isViewMode.toString())
        model.prepare()
        awaitValue { model.data.takeIf { it.size == 5 } }
        return model
    }

    @Test
    fun answersSubmitsThenShowsTheScoreAndTheReview() {
        val model = questionModel(false)
        // The paper is laid out by type: single, single, multiple, blank, essay.
        val first = model.data[0] as ExamQuestionSaver.SingleChoice
        val second = model.data[1] as ExamQuestionSaver.SingleChoice
        val multiple = model.data[2] as ExamQuestionSaver.MultipleChoice
        val blank = model.data[3] as ExamQuestionSaver.FillIn
        val essay = model.data[4] as ExamQuestionSaver.Explanation
        // What the option rows and text fields write when tapped or typed into.
        first.answer.value = "B"
        second.answer.value = "A"
        multiple.answer.add("C")
        multiple.answer.add("A")
        blank.editControllers[0].value = TextFieldValue(" 1024 ")
        essay.editController.value = TextFieldValue("最小的信息单位")

        val check = humanCheck()
        var exited = false
        val dialog = mutableStateOf<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>(
            false to MoocExamQuestionViewModel.Companion.PaperDialog.NotShow
        )
        model.commitPaper(
            toaster = ToasterState(CoroutineScope(Dispatchers.Default)),
            progressiveDialog = ProgressState(),
            exitCallback = { exited = true },
            pairDialog = dialog,
            shouldJump = { callback -> callback(check) },
        )
        awaitValue { exited.takeIf { it } }
        assertFalse(dialog.value.first)

        // 30 + 30 for the singles, 20 for the set {A, C}, 10 for the trimmed blank, the essay 0.
        val start = koin.get<MoocExamStartViewModel>()
        start.injectSavedStateHandle(SavedStateHandle())
        start.setSavedStateValue("cid", "2001")
        start.setSavedStateValue("id", "7001")
        start.setSavedStateValue("isReview", "true")
        start.prepare()
        awaitValue { start.viewScore.value }
        assertEquals("90", start.viewScore.value!!.score)

        // The review shows the committed answers beside the paper's key.
        val review = questionModel(true)
        val reviewed = review.data[2] as ExamQuestionSaver.MultipleChoice
        assertEquals(listOf("A", "C"), reviewed.answer.sorted())
        assertEquals(listOf("A", "C"), reviewed.question.data.answer)
        assertEquals("B", (review.data[0] as ExamQuestionSaver.SingleChoice).answer.value)
    }

    @Test
    fun theAnswerSheetGroupsQuestionsByTypeAndMarksTheAnsweredOnes() {
        // A paper like 7001 with nothing answered yet, in the order prepare() leaves it (by type).
        fun question(id: Int, type: String, options: List<String>) = TestPaper.Question(
            id = id, type = type, score = "10", question = "第${id}题",
            optionsApp = options.mapIndexed { i, o -> TestPaper.Question.OptionsApp(('A' + i).toString(), o) },
        )
        val paper = listOf(
            question(1, "10", listOf("4", "8")), question(2, "10", listOf("1010", "1100")),
            question(3, "11", listOf("KB", "GHz", "MB")), question(4, "30", listOf("空1")), question(5, "31", emptyList()),
        )
        val model = koin.get<MoocExamQuestionViewModel>()
        model.data.addAll(paper.map {
            ExamQuestionSaver.fromQuestion(it, TestInfo(), isViewMode = false, savedStateHandle = SavedStateHandle())
        }.sortedBy { it.type })
        val sheet = AnswerSheetScreen()
        assertTrue(model.data.none { sheet.hasAnswer(it) })

        (model.data[1] as ExamQuestionSaver.SingleChoice).answer.value = "A"
        (model.data[3] as ExamQuestionSaver.FillIn).editControllers[0].value = TextFieldValue("1024")
        assertEquals(listOf(false, true, false, true, false), model.data.map { sheet.hasAnswer(it) })
        // Emptying the blank again takes the mark away.
        (model.data[3] as ExamQuestionSaver.FillIn).editControllers[0].value = TextFieldValue("")
        assertFalse(sheet.hasAnswer(model.data[3]))

        // One header per type, then the questions of that type with their number on the paper.
        val cells = model.sortedData.map { (index, pair) ->
            if (index == -1) (pair.second as ExamQuestionSaver.Fake).typeName else pair.first.toString()
        }
        assertEquals(listOf("单选题", "1", "2", "多选题", "3", "填空题", "4", "名词解释题", "5"), cells)
    }

    @Test
    fun aShuffledChoiceCommitsTheKeyTheOptionHasOnThePaper() {
        val question = TestPaper.Question(
            id = 1, type = "10", score = "30", question = "1 字节等于几位？",
            optionsApp = listOf("4", "8", "16", "32").mapIndexed { i, o -> TestPaper.Question.OptionsApp(('A' + i).toString(), o) },
        )
        val saver = ExamQuestionSaver.fromQuestion(
            question, TestInfo(id = 7001, optionRand = "1"), isViewMode = false, savedStateHandle = SavedStateHandle()
        ) as ExamQuestionSaver.SingleChoice
        // The option showing "8" may sit under any letter once shuffled; choosing it sends B.
        saver.answer.value = saver.question.options.first { it.content == "8" }.order
        val model = koin.get<MoocExamQuestionViewModel>()
        model.data.add(saver)
        val commit = JSONArray(model.buildCommitJson()!!).getJSONObject(0)
        assertEquals(1, commit.getInt("qid"))
        assertEquals("B", commit.getJSONArray("answer").getString(0))
    }
}
