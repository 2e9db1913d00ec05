package org.zennevex.compose.exam

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.viewModel.mooc.exam.Exam
import org.zennevex.compose.viewModel.mooc.exam.MoocExamStartViewModel

/**
 * mooc_exam_start: the start page of test 7001 (course 2001) counts the paper's questions by type
 * and, once the paper is committed, shows the score the server stand-in gave it.
 */
@RunWith(RobolectricTestRunner::class)
class MoocExamStartTest {
    private val koin: Koin get() = GlobalContext.get()

    @Before
    fun setUp() {
        AppHost.start()
        logInSeedAccount()
    }

    @After
    fun tearDown() = AppHost.stop()


    private fun startModel(isReview: Boolean): MoocExamStartViewModel {
        val model = koin.get<MoocExamStartViewModel>()
        model.injectSavedStateHandle(SavedStateHandle())
        model.setSavedStateValue("cid", "2001")
        model.setSavedStateValue("id", "7001")
        model.setSavedStateValue("isReview", isReview.toString())
        model.setSavedStateValue("tag", "测验")
        model.prepare()
        return model
    }

    @Test
    fun countsThePaperByTypeThenShowsTheScoreOfTheCommittedAnswers() {
        val exam = awaitValue { startModel(false).let { model -> awaitValue { model.data.value } } }
        assertEquals(Exam(2, 1, 1, 1, 0, 0, 0, 0, 100), exam)

        // Single 1 right (30), single 2 wrong, multiple 3 the same set in another order (20), the
        // blank right once trimmed (10), the essay left to a teacher (0).
        val paper = """[{"qid":1,"answer":["B"]},{"qid":2,"answer":["C"]},{"qid":3,"answer":["C","A"]},""" +
            """{"qid":4,"answer":[" 1024 "]},{"qid":5,"answer":["最小的信息单位"]}]"""
        runBlocking {
            val check = humanCheck()
            val commit = koin.get<UoocClient>().paperCommit(2001, 7001, paper, check.sceneId, check.captchaVerifyParam)
            assertTrue(commit.msg, commit.isSuccessFul())
        }
        val review = startModel(true)
        val score = awaitValue { review.viewScore.value }
        assertEquals("60", score.score)
        assertTrue(score.isSubjective)
    }
}
