/*
 * Submits an exam paper on the IO dispatcher. Unless skipCheck is set, it first counts unanswered
 * questions; if there are any, it posts a not-complete dialog and stops, and that dialog's action
 * submits again with the completion check turned off. Otherwise it gets a verification entity,
 * waiting on afsVerifier when none is cached, and clears it from the model before sending. It then
 * shows progress, posts the commit JSON and keeps the progress visible for at least 800 ms. On
 * success it toasts and calls onSuccess; on failure it shows a score dialog or the server message.
 */
package org.zennevex.compose.viewModel.mooc.exam

import androidx.compose.runtime.MutableState
import com.dokar.sonner.ToasterState
import kotlin.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.zennevex.compose.core.uoocDispatchers
import org.zennevex.compose.models.AfsEntity
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver
import org.zennevex.compose.utils.showToast

/**
 * Every dialog this class posts sets the first element of dialogState to true, with the second
 * element naming which dialog to show.
 */
internal class CommitPaperLambda(
    private val skipCheck: Boolean,
    private val model: MoocExamQuestionViewModel,
    private val dialogState: MutableState<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>,
    private val afsVerifier: suspend ((AfsEntity) -> Unit) -> Unit,
    private val progress: ProgressState,
    private val toaster: ToasterState,
    private val onSuccess: () -> Unit
) {

    suspend operator fun invoke() {
        withContext(uoocDispatchers.io) {
            if (!skipCheck) {
                // Counts top-level entries whose saver is unanswered, so a comprehensive question
                // with several blank children still adds only 1.
                val emptyCount = model.sortedData.count {
                    isAnswerEmpty(it.second.second)
                }
                if (emptyCount > 0) {
                    dialogState.value = true to MoocExamQuestionViewModel.Companion.PaperDialog.NotComplete(
                        emptyCount
                    ) {
                        // Delegates to the view model with jumpCompletedCheck = true, so
                        // confirming the dialog does not trigger the same emptiness check again.
                        commitPaperAnyway(
                            model = model,
                            toaster = toaster,
                            progress = progress,
                            onSuccess = onSuccess,
                            dialogState = dialogState,
                            afsVerifier = afsVerifier
                        )
                    }
                    // Nothing is sent on this path; submission continues only if the dialog's
                    // action runs.
                    return@withContext
                }
            }
            // A null result from waitForAfsEntity leaves the field null, which falls through to
            // the auth-failure toast below.
            if (model.afsEntity.value == null) {
                val v = model.waitForAfsEntity(afsVerifier)
                if (v != null) model.afsEntity.value = v
            }
            val afsEntityVal = model.afsEntity.value
            if (afsEntityVal == null) {
                toaster.showToast("鉴权失败")
                return@withContext
            }
            // Cleared before the request, so each verification is used for one commit and any
            // later attempt must obtain a new one, whatever this request returns.
            model.afsEntity.value = null
            val startTime = Clock.System.now().toEpochMilliseconds()
            progress.show("正在提交答案")
            val response = model.client.paperCommit(
                cid = model.cid,
                tid = model.tid,
                data = model.buildCommitJson() ?: run {
                    // Progress was already shown above, so it must be dismissed before aborting.
                    progress.dismiss()
                    toaster.showToast("请先答题")
                    return@withContext
                },
                sceneId = afsEntityVal.sceneId,
                captchaVerifyParam = afsEntityVal.captchaVerifyParam
            )
            val elapsed = Clock.System.now().toEpochMilliseconds() - startTime
            // Example: a request taking 300 ms gives a 500 ms delay; one taking 1200 ms gives
            // -400, so there is no delay.
            val delayTime = 800 - elapsed
            if (delayTime > 0) {
                delay(delayTime)
            }
            progress.dismiss()
            if (response.isSuccessFul()) {
                toaster.showToast("提交成功")
                onSuccess()
            } else {
                // A data value that is not a map counts as empty and falls through to the plain
                // message toast.
                val data = response.data as? Map<*, *> ?: emptyMap<Any, Any>()
                if (data.isNotEmpty()) {
                    if (data.containsKey("score") && data.containsKey("pass_score")) {
                        // Unparseable values become 0f. Example: score "45.5" with pass_score "60"
                        // gives 45.5 < 60, so the score dialog is shown. If both values are
                        // unparseable, 0 < 0 is false and the message toast is shown instead.
                        val score = data["score"].toString().toFloatOrNull() ?: 0f
                        val passScore = data["pass_score"].toString().toFloatOrNull() ?: 0f
                        if (score < passScore) {
                            println("得分: $score, 需要分数: $passScore ")
                            dialogState.value = true to MoocExamQuestionViewModel.Companion.PaperDialog.ScoreRequired(
                                score,
                                passScore
                            )
                            return@withContext
                        }
                    }
                }
                toaster.showToast(response.msg)
            }
        }
    }

    companion object {

        /**
         * 判断答案是否为空
         */
        private fun isAnswerEmpty(saver: ExamQuestionSaver): Boolean {
            // Fake savers never count as empty. A comprehensive question is empty if any child is
            // empty, checked recursively, so one with no children counts as answered.
            return when (saver) {
                is ExamQuestionSaver.Fake -> false
                is ExamQuestionSaver.SingleChoice -> saver.answer.value.isEmpty()
                is ExamQuestionSaver.MultipleChoice -> saver.answer.isEmpty()
                is ExamQuestionSaver.Judge -> saver.answer.value.isEmpty()
                is ExamQuestionSaver.Discussion -> saver.answer.value.isEmpty
                is ExamQuestionSaver.Explanation -> saver.answer.value.isEmpty
                is ExamQuestionSaver.FillIn -> saver.answer.value.isEmpty
                is ExamQuestionSaver.QuestionAnswer -> saver.answer.value.isEmpty
                is ExamQuestionSaver.Comprehensive -> {
                    // 综合题：检查所有子题
                    saver.question.children.any { child ->
                        isAnswerEmpty(child)
                    }
                }
            }
        }

        /**
         * Passes onSuccess as exitCallback and afsVerifier as shouldJump to the view model's own
         * commit.
         */
        private fun commitPaperAnyway(
            model: MoocExamQuestionViewModel,
            toaster: ToasterState,
            progress: ProgressState,
            onSuccess: () -> Unit,
            dialogState: MutableState<Pair<Boolean, MoocExamQuestionViewModel.Companion.PaperDialog>>,
            afsVerifier: suspend ((AfsEntity) -> Unit) -> Unit
        ) {
            model.commitPaper(
                toaster = toaster,
                progressiveDialog = progress,
                exitCallback = onSuccess,
                pairDialog = dialogState,
                jumpCompletedCheck = true,
                shouldJump = afsVerifier
            )
        }
    }
}
