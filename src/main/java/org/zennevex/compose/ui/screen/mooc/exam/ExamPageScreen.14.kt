package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {

    /**
     * Builds one combined answer from every supported sub-question. Each gets a "(n)" prefix
     * followed by its student answers in order.
     */
    fun toComplexAnswer(data: Question.Comprehensive): ComplexAnswer {
        return ComplexAnswer().apply {
            // Nested comprehensive questions and fake questions map to null and are dropped.
            // Because of this, numbering counts only the sub-questions that remain, not their
            // positions in data.children.
            val children = data.children.map {
                when (val cd = it.data) {
                    is Question.Explanation -> cd.data to cd
                    is Question.Discussion -> cd.data to cd
                    is Question.QuestionAnswer -> cd.data to cd
                    is Question.FillInQuestion -> cd.data to cd
                    is Question.SingleChoiceQuestion -> cd.data to cd
                    is Question.MultipleChoiceQuestion -> cd.data to cd
                    is Question.JudgeChoiceQuestion -> cd.data to cd
                    is Question.Comprehensive, is Question.FakeQuestion -> null
                }
            }.filterNotNull()
            // Sub-question numbers shown to the user start at 1, not at the list index 0.
            val startIndex = 1
            children.forEachIndexed { index, pair ->
                val (q, refQuestion) = pair
                val numberX = "(${index + startIndex})"
                append(numberX)
                when (refQuestion) {
                    is Question.Explanation -> {
                        q.studentAnswerList.forEach { s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, ignoreAlt = false
                            ).let { (html, r) ->
                                val files = r.filter { !(it.first) }.map { it.second }.toList()
                                // Only the first <p> and the first </p> are stripped, so one
                                // paragraph's answer joins the "(n)" prefix on one line. Later
                                // paragraphs keep their tags, and each answer ends with a line
                                // break.
                                append(html.replaceFirst("<p>", "").replaceFirst("</p>", ""), "\n<br>")
                                files.indices.forEach {
                                    addFile(files[it])
                                }
                            }
                        }
                    }
                    is Question.Discussion -> {
                        q.studentAnswerList.forEach { s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, ignoreAlt = false
                            ).let { (html, r) ->
                                val files = r.filter { !(it.first) }.map { it.second }.toList()
                                append(html.replaceFirst("<p>", "").replaceFirst("</p>", ""), "\n<br>")
                                files.indices.forEach {
                                    addFile(files[it])
                                }
                            }
                        }
                    }
                    is Question.QuestionAnswer -> {
                        q.studentAnswerList.forEach { s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, ignoreAlt = false
                            ).let { (html, r) ->
                                val files = r.filter { !(it.first) }.map { it.second }.toList()
                                append(html.replaceFirst("<p>", "").replaceFirst("</p>", ""), "\n<br>")
                                files.indices.forEach {
                                    addFile(files[it])
                                }
                            }
                        }
                    }
                    is Question.FakeQuestion,
                    is Question.Comprehensive -> Unit
                    is Question.FillInQuestion -> {
                        q.studentAnswerList.forEachIndexed { si, s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, ignoreAlt = false
                            ).let { (html, r) ->
                                val files = r.filter { !(it.first) }.map { it.second }.toList()
                                val htmlTrim = html.replaceFirst("<p>", "").replaceFirst("</p>", "")
                                // The first blank follows the number prefix directly. Later blanks
                                // are padded with one &nbsp; per character of numberX plus two
                                // more, so they start under the first blank's text. For example,
                                // "(12)" gives six &nbsp;.
                                if (si > 0) {
                                    // indent later blanks so they line up after the number prefix
                                    append(
                                        List(numberX.length) { "&nbsp;" }.joinToString("") + "&nbsp;&nbsp;"
                                    )
                                }
                                // Blank labels count from 1 within each sub-question, independent
                                // of the sub-question number.
                                append("第${si + 1}空 $htmlTrim", "\n<br>")
                                files.indices.forEach {
                                    addFile(files[it])
                                }
                            }

                        }
                    }
                    is Question.JudgeChoiceQuestion,
                    is Question.MultipleChoiceQuestion,
                    is Question.SingleChoiceQuestion -> {
                        // Choice and judge answers are joined with single spaces on one line. They
                        // carry no attachments and get no HTML formatting.
                        append(q.studentAnswerList.joinToString(" "), "\n<br>")
                    }
                }
            }
        }
    }

    @Composable
    fun headerArea(
        screen: ExamPageScreen,
        taskId: String,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        state: ToasterState,
        navigator: Navigator,
        lazyListState: LazyListState,
        composePagerState: ComposePagerState,
        files: ArrayList<Pair<String, String>>,
        data1: ExamQuestionSaver,
        moocExamQuestionVm: MoocExamQuestionViewModel
    ) {
        Spacer(Modifier.height(20.dp))
        // The rich text holder is keyed on taskId, so it is rebuilt only when the task changes and
        // is kept across recompositions for the same task.
        val richTextCompose = remember(taskId) {
            mutableStateOf(RichTextCompose(taskId, onRequestPreview = { list, i ->
                openPreviewAt(data, list, i)
            }) {
                openUrl2(state, navigator, it)
            })
        }
        RichTextPlatformView(
            richTextCompose = richTextCompose.value,
            style = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 16.sp
            ),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeightIn(
                min = 20.dp,
                max = maxOf(richTextCompose.value.height.value.value, 30f).dp
            ).background(Color.Transparent).padding(horizontal = 12.dp)
        )
        // Each attachment gets its own padded, rounded box below the rich text. When the list is
        // empty, no boxes are drawn.
        if (files.isNotEmpty()) {
            files.indices.forEach {
                val (filename, furl) = files[it]
                Box(
                    Modifier.fillMaxWidth().wrapContentHeight().padding(
                        horizontal = 12.dp, vertical = 16.dp
                    ).background(
                        color = Color(0xFFF8FAFB),
                        shape = RoundedCornerShape(4.dp)
                    ).clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart
                ) {
                    screen.attachmentItem(filename, furl, navigator, data)
                }
            }
        }

        // The question content loads after the header and attachments, so it appears below them in
        // this composable.
        screen.loadModel(data1, moocExamQuestionVm, data, lazyListState, composePagerState, state, navigator)
    }
}
