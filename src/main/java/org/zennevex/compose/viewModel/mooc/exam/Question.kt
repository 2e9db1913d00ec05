/*
 * Models exam questions as a sealed hierarchy, so a when over Question can cover every kind
 * without an else branch. Each subclass passes the id, scope and title up to Question and
 * overrides typeName with its own Chinese label for the kind. All subclasses except the fake one
 * also hold the TestPaper.Question they came from. The choice kinds add a list of Option, and the
 * comprehensive kind nests child entries.
 */
package org.zennevex.compose.viewModel.mooc.exam

import org.zennevex.compose.models.TestPaper
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver

sealed class Question(val tid: Int, val scope: Int, val title: String) {
    /**
     * The base returns an empty string, and every subclass here overrides it.
     */
    open fun typeName(): String = ""

    /**
     * Its tid is always -1, and unlike the other subclasses it holds no TestPaper.Question data.
     */
    class FakeQuestion(scope: Int, title: String) : Question(-1, scope, title) {
        override fun typeName(): String = "假题"
    }

    class Explanation(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "名词解释题"
    }

    class Discussion(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "论述题"
    }

    class QuestionAnswer(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "问答题"
    }

    /**
     * A nested value type, not a Question subclass; as a data class, options with equal order,
     * content and originOrder compare equal.
     */
    data class Option(val order: String, val content: String, val originOrder: String = "")

    /**
     * The single, judge and multiple choice kinds have the same fields and differ only in
     * typeName.
     */
    class SingleChoiceQuestion(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question,
        val options: List<Option>
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "单选题"
    }

    class JudgeChoiceQuestion(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question,
        val options: List<Option>
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "判断题"
    }

    class MultipleChoiceQuestion(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question,
        val options: List<Option>
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "多选题"
    }

    class FillInQuestion(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "填空题"
    }

    /**
     * Its children are ExamQuestionSaver values rather than Question, so sub-questions are nested
     * through that type.
     */
    class Comprehensive(
        tid: Int,
        scope: Int,
        title: String,
        val data: TestPaper.Question,
        val children: List<ExamQuestionSaver>
    ) : Question(tid, scope, title) {
        override fun typeName(): String = "综合题"
    }
}
