/*
 * Summarises a paper into an ExamEnterItem holding its total score, a count for each question
 * type, and flags showing whether subjective questions (31, 40, 60) or comprehensive questions
 * (50) are present. All values are stored as strings. When data is null or has no questions, the
 * model is emitted with the literal values it was built with.
 */
package oblavio.com.education.ui.presenter

import io.reactivex.Observable
import io.reactivex.ObservableSource
import oblavio.com.education.api.request.TaskPaperRequest
import oblavio.com.education.model.ExamEnterItem

object TaskPaperOverviewMapper : (TaskPaperRequest) -> ObservableSource<out ExamEnterItem> {
    override fun invoke(paper: TaskPaperRequest): ObservableSource<out ExamEnterItem> {
        // These literal values are what gets emitted when there are no questions.
        val model = ExamEnterItem(true, false, "0", "0", "0", "0", "0", "0", "0", "0", "0")
        var totalScore = 0f
        var singleCount = 0                     // 单选数量
        var multipleCount = 0                   // 多选数量
        var judgmentCount = 0                   // 判断数量
        var fillCount = 0                       // 填空数量
        var explainCount = 0                    // 解释说明数量
        var stageCount = 0                      // 问答题数量
        var discussionCount = 0                 // 讨论题数量
        var comprehensiveCount = 0              // 综合案例分析题数量
        var existSubject = false                // 是否存在主观题
        var existComprehensive = false          // 是否存在综合案例分析题
        paper.data?.takeIf { dig -> dig.questions.isNotEmpty() }?.also { dig ->
            dig.questions.forEach { q ->
                totalScore += q.score.toFloat()
                when (q.type) {
                    // 单选
                    10 -> ++singleCount
                    // 多选
                    11 -> ++multipleCount
                    // 判断
                    20 -> ++judgmentCount
                    // 填空
                    30 -> ++fillCount
                    // 解释说明
                    31 -> {
                        ++explainCount
                        existSubject = true
                    }
                    // 问答
                    40 -> {
                        ++stageCount
                        existSubject = true
                    }
                    // 讨论
                    60 -> {
                        ++discussionCount
                        existSubject = true
                    }
                    // 综合案例分析
                    50 -> {
                        ++comprehensiveCount
                        existComprehensive = true
                    }
                }
            }
            model.existSubject = existSubject
            model.existComprehensive = existComprehensive
            // Float-to-string formatting: scores 2 and 3.5 give "5.5", and a whole total of 10
            // gives "10.0" rather than "10".
            model.totalScore = totalScore.toString()
            model.singleCount = singleCount.toString()
            model.multipleCount = multipleCount.toString()
            model.judgmentCount = judgmentCount.toString()
            model.explainCount = explainCount.toString()
            // The count of type 40 questions is stored as askCount.
            model.askCount = stageCount.toString()
            model.discussionCount = discussionCount.toString()
            model.fillCount = fillCount.toString()
            model.comprehensiveCount = comprehensiveCount.toString()
        }
        return Observable.just(model)
    }
}
