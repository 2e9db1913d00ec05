/*
 * Reorders a paper's questions by type before tagging it: single (10), multiple (11), judgment
 * (20), fill (30), explain (31), ask (40), discussion (60). Questions keep their relative order
 * within each type. Questions of any other type, such as 50, are dropped from the list. The
 * request's question list is replaced in place, so any other holder of the same request sees the
 * new order.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import oblavio.com.education.api.request.TaskPaperRequest

internal class TaskPaperQuestionGrouper constructor(private val tag: Long) : (Pair<TaskPaperRequest, Long?>) -> ObservableSource<out ExamCenterActivityPresenter.TagModel> {
    override fun invoke(paperAndTag: Pair<TaskPaperRequest, Long?>): ObservableSource<out ExamCenterActivityPresenter.TagModel> {
        val first = paperAndTag.first
        val second = paperAndTag.second
        // A null tag or a different tag gives a null payload; a null tag is reported as -1.
        if (second == null || second != tag) {
            return Observable.just(ExamCenterActivityPresenter.TagModel(second ?: -1L, null))
        }
        first.data?.takeIf { it.questions.isNotEmpty() }?.also { dig ->
            val questions1 = ArrayList<TaskPaperRequest.Question>()
            val questions2 = ArrayList<TaskPaperRequest.Question>()
            val questions3 = ArrayList<TaskPaperRequest.Question>()
            val questions4 = ArrayList<TaskPaperRequest.Question>()
            val questions5 = ArrayList<TaskPaperRequest.Question>()
            val questions6 = ArrayList<TaskPaperRequest.Question>()
            val questions7 = ArrayList<TaskPaperRequest.Question>()
            val questions8 = ArrayList<TaskPaperRequest.Question>()

            // questions5 collects type 31 and questions6 collects type 40, so explain questions
            // come before ask questions in the final order.
            dig.questions.forEach {
                when (it.type) {
                    // 单选
                    10 -> questions1 += it
                    // 多选
                    11 -> questions2 += it
                    // 判断
                    20 -> questions3 += it
                    // 填空
                    30 -> questions4 += it
                    // 问答
                    40 -> questions6 += it
                    // 解释说明
                    31 -> questions5 += it
                    // 讨论
                    60 -> questions7 += it
                }
            }

            // 顺序：单选,多选,判断,填空,解释说明,问答,讨论
            questions8 += questions1
            questions8 += questions2
            questions8 += questions3
            questions8 += questions4
            questions8 += questions5
            questions8 += questions6
            questions8 += questions7
            // Replaces the list on the request itself; a paper with null or empty data is emitted
            // unchanged.
            dig.questions = questions8
        }
        return Observable.just(ExamCenterActivityPresenter.TagModel(second, first))
    }
}
