/*
 * Loads one exam for display and turns it into summary state. prepare sets the header from the tag
 * and courseName arguments, then switches to the io dispatcher on the injected scope. There it
 * asks the client for the score when isReview is true, or for the paper otherwise. A paper is
 * stored and counted by question type into an Exam in data, while a score goes to viewScore. Only
 * the paper branch sets data, so prepare repeats its request when reviewing.
 */
package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.network.client.UoocClient

class MoocExamStartViewModel : BasicViewModel() {

    /**
     * Non-null once a paper response has been processed, which makes later prepare calls return at
     * once.
     */
    val data = mutableStateOf<Exam?>(null)

    val paper = mutableStateOf<TestPaper?>(null)
    val viewScore = mutableStateOf<ViewScore?>(null)

    val cid by lazy {
        requireInt("cid")
    }

    /**
     * The exam id sent to both viewScore and getTaskPaper.
     */
    val tid by lazy {
        requireInt("id")
    }

    /**
     * Picks which request prepare sends: true fetches the score, false fetches the paper.
     */
    val isFinished by lazy {
        requireBoolean("isReview")
    }

    /**
     * Shown in brackets before the course name, so tag "Final" with courseName "Ch 3" gives the
     * header "[Final] Ch 3".
     */
    val tag by lazy {
        requireString("tag", "")
    }

    private val chapterName by lazy {
        requireString("courseName", "")
    }

    val headTitle = mutableStateOf("")

    val list = mutableStateListOf<Pair<String, Int>>()

    /**
     * Both scope and client are resolved from Koin when the view model is built.
     */
    val scope: CoroutineScope = get()

    val client: UoocClient = get()
    /**
     * Read from headTitle on every access, so it shows the value prepare sets.
     */
    override val title: String
        get() = headTitle.value

    override fun prepare() {
        if (data.value != null) return

        headTitle.value = "[$tag] $chapterName"

        scope.launch {
            withContext(uoocDispatchers.io) {
                // A finished exam shows its score, otherwise the paper is loaded
                val response = if (isFinished) {
                    client.viewScore(tid)
                } else {
                    client.getTaskPaper(tid)
                }

                if (response.isSuccessFul) {
                    val response = response.data

                    when (response) {
                        // A success with null data is grouped with TestPaper, so paper becomes
                        // null and data gets the all-zero Exam.
                        null, is TestPaper -> {
                            this@MoocExamStartViewModel.paper.value = response
                            val allQuestions = response?.questions

                            var singles = 0
                            var multiples = 0
                            var switches = 0
                            var completions = 0
                            var shorts = 0
                            var saqs = 0
                            var reads = 0
                            var soqs = 0
                            var totalScore: Int = 0

                            val exam = if (allQuestions != null) {
                                allQuestions.forEach {
                                    when (it.type.toIntOrNull()) {
                                        10 -> singles++
                                        11 -> multiples++
                                        20 -> switches++
                                        30 -> completions++
                                        31 -> shorts++
                                        40 -> saqs++
                                        50 -> reads++
                                        60 -> soqs++
                                        else -> return@forEach
                                    }
                                    // Each score is parsed as a float and truncated, so two
                                    // questions scored "2.5" add 4, not 5, and an unparsable score
                                    // adds 0.
                                    totalScore += (it.score.toFloatOrNull() ?: 0f).toInt()
                                }
                                // Counters map to fields by code: 31 becomes explanation, 40
                                // questionAnswer, 50 comprehensive and 60 discussion.
                                Exam(
                                    singleChoiceQuestion = singles,
                                    multipleChoiceQuestion = multiples,
                                    judgment = switches,
                                    fillInQuestion = completions,
                                    questionAnswer = saqs,
                                    discussion = soqs,
                                    comprehensive = reads,
                                    explanation = shorts,
                                    totalScore = totalScore
                                )
                            } else {
                                Exam(
                                    singleChoiceQuestion = 0,
                                    multipleChoiceQuestion = 0,
                                    judgment = 0,
                                    fillInQuestion = 0,
                                    questionAnswer = 0,
                                    discussion = 0,
                                    comprehensive = 0,
                                    explanation = 0,
                                    totalScore = 0
                                )
                            }

                            data.value = exam
                        }

                        is ViewScore -> {
                            // This branch leaves data null.
                            viewScore.value = response
                        }

                        else -> {}
                    }
                } else {
                    // A failed response only prints its code and message and leaves all state
                    // unchanged.
                    println("${response.code} ${response.msg}")
                }
            }
        }
    }
}
