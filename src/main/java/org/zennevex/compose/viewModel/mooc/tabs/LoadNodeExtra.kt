/*
 * Fetches and stores the extra data shown under a course index node, in node.extra. Test items
 * fetch either the score view, when finished, or the task paper, when not. A paper is reduced to
 * per-type question counts and a total score packed into an Exam, and a score view is stored as it
 * is. Discussion items fetch thread details for the course. Failed responses show their message
 * through the optional toaster, and other section types do nothing.
 */
package org.zennevex.compose.viewModel.mooc.tabs

import com.dokar.sonner.ToasterState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.models.ViewScore
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.exam.Exam

/**
 * Suspends until the single-emission flow has been collected, so node.extra is set before this
 * returns.
 */
suspend fun loadNodeExtra(
    type: MoocIndexNode.SectionType,
    item: Any?,
    model: MoocCourseListViewModel,
    node: MoocIndexNode,
    toaster: ToasterState?,
) {
    when (type) {
        MoocIndexNode.SectionType.TEST -> {
            // Unchecked cast: any other item, null included, throws here; afterwards item is
            // smart-cast for the lines below.
            item as UnitCourseItem
            // Only the exact value 1 counts as finished; any other value fetches the paper
            // instead.
            val isFinished = item.finished == 1
            val taskId = item.taskId
            //测验已经完成，则展示分析
            flow {
                // The flow emits exactly one response; a null response is dropped by
                // filterNotNull, leaving node.extra unchanged.
                if (isFinished) {
                    emit(model.client.viewScore(taskId))
                } else {
                    //测验未完成，则展示测验状况
                    emit(model.client.getTaskPaper(taskId))
                }
            }.filterNotNull()
                .distinctUntilChanged()
                .collect { response ->
                    if (response.isSuccessFul()) {
                        val data = response.data
                        // Any other data type is ignored and node.extra keeps its previous value.
                        if (data is TestPaper) {
                            //按题型代码统计题目数量，未知题型不计入
                            var i10 = 0
                            var i11 = 0
                            var i30 = 0
                            var i31 = 0
                            var i40 = 0
                            var i50 = 0
                            var i60 = 0
                            var i20 = 0
                            //要求的总得分
                            var sum = 0
                            // A null question list yields an Exam of all zeros. Non-numeric or
                            // unlisted types are skipped along with their score. E.g. types "10",
                            // "10", "30" with scores "2.5", "2", "5" give i10=2, i30=1, sum=9.
                            data.questions?.forEach { question ->
                                when (question.type.toIntOrNull() ?: return@forEach) {
                                    10 -> {
                                        i10++
                                    }

                                    11 -> {
                                        i11++
                                    }

                                    30 -> {
                                        i30++
                                    }

                                    31 -> {
                                        i31++
                                    }

                                    40 -> {
                                        i40++
                                    }

                                    50 -> {
                                        i50++
                                    }

                                    60 -> {
                                        i60++
                                    }

                                    20 -> {
                                        i20++
                                    }

                                    else -> return@forEach
                                }
                                // Each score is truncated to an int before summing, so "2.5" adds
                                // 2; a non-numeric score adds 0.
                                sum += question.score.toFloatOrNull()?.toInt() ?: 0
                            }
                            // Counts go in positionally in the order 10, 11, 30, 31, 40, 60, 50,
                            // 20, then the total score.
                            node.extra.value = Exam(i10, i11, i30, i31, i40, i60, i50, i20, sum)
                        } else if (data is ViewScore) {
                            node.extra.value = response.data
                        }
                    } else {
                        // With a null toaster a failure is silent.
                        toaster?.showToast(response.msg)
                    }
                }
        }

        MoocIndexNode.SectionType.DISCUSS -> {
            // Unlike the TEST branch, a missing or wrong item does not throw but falls back to
            // discussId -1.
            val disCussId = (item as? UnitCourseItem)?.discussId ?: -1
            flow {
                emit(model.client.getThreadsDetails(model.cid, disCussId, 1, 1000))
            }.filterNotNull()
                .distinctUntilChanged()
                .collect { response ->
                    if (response.isSuccessFul()) {
                        node.extra.value = response.data
                    } else {
                        toaster?.showToast(response.msg)
                    }
                }
        }

        else -> {

        }
    }
}
