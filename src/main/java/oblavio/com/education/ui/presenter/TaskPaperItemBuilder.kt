/*
 * Turns a tagged paper response into the exam item list held in presenter.papers, then emits that
 * list under the same tag. A model with a different tag gets a null payload and leaves the list
 * untouched. Otherwise the list is cleared and, for a TaskPaperRequest, refilled with one item per
 * question of type 10, 11, 20, 30, 31, 40 or 60; other types are skipped. Choice items get their
 * options pre-selected from student_answer, while fill and subjective items show earlier answers
 * in their HTML title. Options are shuffled only when option_rand is 1, the value
 * TaskPaperOptionRandCopier writes into the paper data.
 */
package oblavio.com.education.ui.presenter

import android.text.Html
import android.text.TextUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Collections
import oblavio.com.education.api.request.TaskPaperRequest
import oblavio.com.education.model.StudyExamCenterItem

internal class TaskPaperItemBuilder(private val tag: Long, private val presenter: ExamCenterActivityPresenter) : (ExamCenterActivityPresenter.TagModel) -> ObservableSource<out ExamCenterActivityPresenter.TagModel> {
    override fun invoke(tagModel: ExamCenterActivityPresenter.TagModel): ObservableSource<out ExamCenterActivityPresenter.TagModel> {
        // A model whose tag differs from this builder's tag passes through with a null payload,
        // and presenter.papers is not cleared.
        if (tagModel.tag != tag) {
            return Observable.just(ExamCenterActivityPresenter.TagModel(tagModel.tag, null))
        }
        // The list is cleared before the payload type is checked, so a non-TaskPaperRequest
        // payload or a paper with no questions emits an empty list.
        presenter.papers.clear()
        when (tagModel.any) {
            is TaskPaperRequest -> {
                // Null data, or any option_rand other than 1, means no option is shuffled.
                val randOption = tagModel.any.data?.option_rand == 1
                tagModel.any.data?.takeIf { dig -> dig.questions.isNotEmpty() }?.also { dig ->
                    dig.questions.forEach { question ->
                        when (question.type) {
                            // 单选题、判断题
                            10, 20 -> {
                                // 只有单选题打乱选项
                                if (randOption && question.type == 10) {
                                    // Shuffles the response's own options list in place, so the
                                    // items built below and any later reader of options_app see
                                    // the shuffled order; judgment questions (20) are never
                                    // shuffled.
                                    Collections.shuffle(question.options_app)
                                }
                                val items = ArrayList<StudyExamCenterItem.SingleMultipleItem>()
                                question.options_app?.forEach { app ->
                                    items.add(StudyExamCenterItem.SingleMultipleItem(app.key, app.value, false))
                                }
                                // Used as a key set: student_answer ["B"] marks only option B as
                                // selected, and answer keys that match no option are ignored.
                                val selectKeys = LinkedHashMap<String, String>()
                                question.student_answer?.forEach { answer ->
                                    selectKeys[answer] = answer
                                }
                                items.forEach { item ->
                                    item.sel = selectKeys[item.key] != null
                                }
                                val type = if (question.type == 10) StudyExamCenterItem.Single.single
                                else StudyExamCenterItem.Single.judgment
                                presenter.papers.add(StudyExamCenterItem.Single(question.id, type, question.question,
                                        question.score, arrayListOf(), items, "0", "", "", "", "", false))
                            }
                            // 多选题
                            11 -> {
                                if (randOption) {
                                    Collections.shuffle(question.options_app)
                                }
                                val items = ArrayList<StudyExamCenterItem.SingleMultipleItem>()
                                question.options_app?.forEach { app ->
                                    items.add(StudyExamCenterItem.SingleMultipleItem(app.key, app.value, false))
                                }
                                val selectKeys = LinkedHashMap<String, String>()
                                question.student_answer?.forEach { answer ->
                                    selectKeys[answer] = answer
                                }
                                items.forEach { item ->
                                    item.sel = selectKeys[item.key] != null
                                }
                                presenter.papers.add(StudyExamCenterItem.Multiple(question.id, question.question,
                                        question.score, arrayListOf(), items, "", "", "", "", "", false))
                            }
                            // 填空题
                            30 -> {
                                // One fill item per option, so each option stands for one blank.
                                val items = ArrayList<StudyExamCenterItem.FillItem>()
                                question.options_app?.forEach { app ->
                                    items.add(StudyExamCenterItem.FillItem(app.key, app.value))
                                }
                                val titleBuilder = StringBuilder(question.question)
                                val selectContents = LinkedHashMap<Int, String>()
                                // Answers are kept by position, so index i of student_answer
                                // belongs to blank i; empty answers are kept too.
                                question.student_answer?.forEachIndexed { index, answer ->
                                    selectContents[index] = answer
                                }
                                if (selectContents.isNotEmpty()) {
                                    // The answered header is added only when at least one answer
                                    // is non-empty, so all-empty answers leave the title as the
                                    // bare question.
                                    if (selectContents.filterValues { value -> !TextUtils.isEmpty(value) }.isNotEmpty()) {
                                        titleBuilder.append("<p><span style=\"color: #0b99ff; font-size: 12px;\">已答：</span></p><p>")
                                    }
                                    // 每个空对应的选项 key
                                    val optionKeys = LinkedHashMap<Int, String>()
                                    // Each blank's label is its option key plus a colon, e.g. key
                                    // "1" becomes "1:".
                                    question.options_app?.forEachIndexed { index, app ->
                                        optionKeys[index] = app.key + ":"
                                    }
                                    // Values come back in insertion order, which matches indices
                                    // 0..n-1. For example, answers ["a", "", "c"] with keys A, B,
                                    // C append "A:a<br>", skip index 1, then append "C:c" with no
                                    // break because index 2 is last.
                                    selectContents.values.forEachIndexed { index, value ->
                                        if (!TextUtils.isEmpty(value)) {
                                            titleBuilder.append(optionKeys[index])
                                            // Escaping makes the student's text show literally
                                            // inside the HTML title.
                                            titleBuilder.append(Html.escapeHtml(selectContents[index]))
                                            if (index != selectContents.size - 1) {
                                                titleBuilder.append("<br>")
                                            }
                                        }
                                    }
                                }
                                // Prefills each blank with the answer at the same index, or with
                                // an empty string when there is none.
                                items.forEachIndexed { index, item ->
                                    item.content = selectContents[index] ?: ""
                                }
                                presenter.papers.add(StudyExamCenterItem.Fill(question.id, selectContents,
                                        titleBuilder.toString(), question.score, arrayListOf(), items,
                                        "", "", "", "", "", false))
                            }
                            // 解释说明题、问答题、讨论题
                            31, 40, 60 -> {
                                val titleBuilder = StringBuilder(question.question)
                                val selectContents = LinkedHashMap<Int, String>()
                                // Only non-empty answers are kept, but they keep their original
                                // index, so ["", "x"] becomes {1: "x"}.
                                question.student_answer?.forEachIndexed { index, answer ->
                                    if (!TextUtils.isEmpty(answer)) {
                                        selectContents[index] = answer
                                    }
                                }
                                if (selectContents.isNotEmpty()) {
                                    titleBuilder.append("<p><span style=\"color: #0b99ff; font-size: 12px;\">已答：</span></p><p>")
                                    // Only the first non-empty answer is appended.
                                    titleBuilder.append(selectContents.values.first())
                                }
                                // The else branch only completes the when expression, because the
                                // enclosing branch admits only 31, 40 and 60.
                                val type = when (question.type) {
                                    31 -> StudyExamCenterItem.Subject.SUBJECT_EXPLAIN
                                    40 -> StudyExamCenterItem.Subject.SUBJECT_ASK
                                    60 -> StudyExamCenterItem.Subject.ITEM_TYPE_EXPRESSION
                                    else -> StudyExamCenterItem.Subject.SUBJECT_EXPLAIN
                                }
                                presenter.papers.add(StudyExamCenterItem.Subject(question.id, selectContents, type, "",
                                        titleBuilder.toString(), question.score, arrayListOf(),
                                        StudyExamCenterItem.FillItem("", ""), arrayListOf(), "40",
                                        "", "", "", "", false))
                            }
                        }
                    }
                }
            }
        }
        // Emits presenter.papers itself rather than a copy, so the next matching call to this
        // builder clears and refills the same list that was emitted here.
        return Observable.just(ExamCenterActivityPresenter.TagModel(tagModel.tag, presenter.papers))
    }
}
