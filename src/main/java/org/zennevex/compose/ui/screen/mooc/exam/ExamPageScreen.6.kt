package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.fastJoinToString
import androidx.compose.ui.util.fastMapIndexed

import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_analyze
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.Question

@ModuleAssemble(AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {

    @Composable
    override fun viewModeCompose(
        saver: ExamQuestionSaver,
        previewerState: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        toaster: ToasterState,
        navigator: Navigator,
        lazyListState: LazyListState,
        pagerState: ComposePagerState
    ) {
        // This is a thin strip above the analysis card that separates it from the content above.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(
                color = Color(0xFFF7F7F7F)
                    .copy(alpha = 0.1f)
            ))

        val density = LocalDensity.current
        // Keyed on saver, so the section list is rebuilt only when a different saver is passed,
        // not on every recomposition. The result is null for a FakeQuestion, which hides every
        // section below the header.
        val discussion = remember(saver) {
            (when (val data = saver.data) {
                is Question.Discussion -> {
                    listOf(
                        "你的答案" to ComplexAnswer().apply {
                            // Answers are walked in list order, so the text and its files keep the
                            // order in which the student gave them.
                            for (i in data.data.studentAnswerList.indices) {
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    data.data.studentAnswerList[i],
                                    withHtml = false
                                )
                                // Only file entries whose first flag is false become attachments.
                                // Flagged entries are skipped here and never reach addFile.
                                val files = info.filterNot { it.first }.map { it.second }.toList()
                                // Each student answer is appended followed by an HTML line break,
                                // so several answers stack on separate lines in one block.
                                append(text, "\n<br>")
                                files.fastForEach(::addFile)
                            }
                        },
                        "正确答案" to (data.data.answer.fastJoinToString("\n<br>")),
                        "答案解析" to (data.data.tips),
                        "老师评语" to (data.data.teacherComment)
                    )
                }

                is Question.Explanation -> {
                    listOf(
                        "你的答案" to ComplexAnswer().apply {
                            for (i in data.data.studentAnswerList.indices) {
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    data.data.studentAnswerList[i],
                                    withHtml = false
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
                                append(text, "\n<br>")
                                files.fastForEach {
                                    // This case logs each file before adding it. Apart from the
                                    // log, it builds the same answer as the Discussion case.
                                    println("file::${it.second}")
                                    addFile(it)
                                }
                            }
                        },
                        "正确答案" to (data.data.answer.fastJoinToString("\n<br>")),
                        "答案解析" to (data.data.tips),
                        "老师评语" to (data.data.teacherComment)
                    )
                }

                is Question.FillInQuestion -> {
                    listOf(
                        "你的答案" to ComplexAnswer().apply {
                            data.data.studentAnswerList.fastForEachIndexed { i, item ->
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    item,
                                    withHtml = false
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
                                // Blanks are numbered from one, so the answer at index 0 is shown
                                // as "第1空".
                                append("第${i + 1}空 ${text}", "\n<br>")
                                files.fastForEach(::addFile)
                            }
                        },
                        "正确答案" to (data.data.answer.mapIndexed { index, item ->
                            "第${index + 1}空 " + item.replaceFirst("<p>", "")
                                .replaceFirst("</p>", "")
                        }.fastJoinToString("\n<br>")),
                        "答案解析" to (data.data.tips),
                        "老师评语" to (data.data.teacherComment)
                    )
                }

                is Question.JudgeChoiceQuestion -> listOf(
                    "你的答案" to data.data.studentAnswerList.fastJoinToString(" "),
                    "正确答案" to data.data.answer.fastJoinToString(" "),
                    "答案解析" to (data.data.tips),
                    "老师评语" to (data.data.teacherComment)
                )

                is Question.MultipleChoiceQuestion -> listOf(
                    "你的答案" to data.data.studentAnswerList.fastJoinToString(" "),
                    "正确答案" to data.data.answer.fastJoinToString(" "),
                    "答案解析" to (data.data.tips),
                    "老师评语" to (data.data.teacherComment)
                )

                is Question.QuestionAnswer -> {
                    listOf(
                        "你的答案" to ComplexAnswer().apply {
                            for (i in data.data.studentAnswerList.indices) {
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    data.data.studentAnswerList[i],
                                    withHtml = false
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
                                append(text, "\n<br>")
                                files.fastForEach(::addFile)
                            }
                        },
                        "正确答案" to data.data.answer.fastJoinToString("\n<br>"),
                        "答案解析" to (data.data.tips),
                        "老师评语" to (data.data.teacherComment)
                    )
                }

                is Question.SingleChoiceQuestion -> listOf(
                    "你的答案" to (data.data.studentAnswerList.fastJoinToString(" ")),
                    "正确答案" to (data.data.answer.fastJoinToString(" ")),
                    "答案解析" to (data.data.tips),
                    "老师评语" to (data.data.teacherComment)
                )

                is Question.Comprehensive -> listOf(
                    "你的答案" to data.toComplexAnswer(),
                    "正确答案" to data.children.fastMapIndexed { childIndex, item ->
                        "(${childIndex + 1})" to when (val it = item.data) {
                            is Question.Discussion -> it.data.answer.joinToString("\n<br>") {
                                // Only the first opening and the first closing paragraph tag are
                                // removed. A multi-paragraph answer keeps its later tags.
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            is Question.Explanation -> it.data.answer.joinToString("\n<br>") {
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            // later blanks are indented so they line up under the child's "(n)" label
                            is Question.FillInQuestion -> it.data.answer.mapIndexed { index, item ->
                                (if (index > 0) List("(${childIndex + 1})".length) { "&nbsp;" }
                                    .joinToString("") + "&nbsp;&nbsp;" else "") + "第${index + 1}空 " + item.replaceFirst(
                                    "<p>",
                                    ""
                                )
                                    .replaceFirst("</p>", "")
                            }.joinToString("\n<br>")

                            is Question.JudgeChoiceQuestion -> it.data.answer.joinToString(" ") {
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            is Question.MultipleChoiceQuestion -> it.data.answer.joinToString(" ") {
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            is Question.QuestionAnswer -> it.data.answer.joinToString("\n<br>") {
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            is Question.SingleChoiceQuestion -> it.data.answer.joinToString(" ") {
                                it.replaceFirst("<p>", "").replaceFirst("</p>", "")
                            }

                            else -> null
                        }
                    }.mapNotNull {
                        // Children whose type has no case here map to a null second value and are
                        // dropped, so the numbering keeps gaps, e.g. children 1 and 3 give "(1)…"
                        // and "(3)…".
                        it.takeIf { it.second != null }
                    }.map { (t, u) -> "$t${u.orEmpty()}" }.fastJoinToString("\n<br>"),

                    "答案解析" to (data.children.fastMapIndexed { index, item ->
                        "(${index + 1})" to when (val it = item.data) {
                            is Question.Discussion -> it.data.tips
                            is Question.Explanation -> it.data.tips
                            is Question.FillInQuestion -> it.data.tips
                            is Question.JudgeChoiceQuestion -> it.data.tips
                            is Question.MultipleChoiceQuestion -> it.data.tips
                            is Question.QuestionAnswer -> it.data.tips
                            is Question.SingleChoiceQuestion -> it.data.tips
                            else -> null
                        }
                    }.mapNotNull { it.takeIf { it.second != null } }.map { (t, u) ->
                        "$t${u.orEmpty().replaceFirst("<p>", "").replaceFirst("</p>", "")}".apply {
                            // The value is logged and passed on unchanged. apply returns the same
                            // string, so the joined text does not depend on the log.
                            println("答案解析::$this")
                        }
                    }.fastJoinToString("\n<br>")
                        ),
                    "老师评语" to (data.children.fastMapIndexed { index, item ->
                        "(${index + 1})" to when (val it = item.data) {
                            is Question.Discussion -> it.data.teacherComment
                            is Question.Explanation -> it.data.teacherComment
                            is Question.FillInQuestion -> it.data.teacherComment
                            is Question.JudgeChoiceQuestion -> it.data.teacherComment
                            is Question.MultipleChoiceQuestion -> it.data.teacherComment
                            is Question.QuestionAnswer -> it.data.teacherComment
                            is Question.SingleChoiceQuestion -> it.data.teacherComment
                            else -> null
                        }
                    }.mapNotNull { it.takeIf { it.second != null } }.map { (t, u) ->
                        "$t${u.orEmpty().replaceFirst("<p>", "").replaceFirst("</p>", "")}"
                    }.fastJoinToString("\n<br>")
                        )
                )

                is Question.FakeQuestion -> null
            })
        }
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .requiredHeightIn(10.dp).onGloballyPositioned { }
                .background(Color.White).padding(horizontal = 12.dp, vertical = 25.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(Res.drawable.ic_analyze),
                    contentDescription = null,
                    modifier = Modifier.size(17.dp, 10.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(10.dp))
                Text(text = "题目解析", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.width(20.dp))
            }

            // A null list from a FakeQuestion, or an empty one, leaves only the "题目解析" header
            // visible.
            if (!discussion.isNullOrEmpty()) {
                // The index is passed through so that only the first section gets the smaller top
                // padding, 10.dp against 20.dp for the rest.
                discussion.fastForEachIndexed { i, it ->
                    when (val info = it.second) {
                        is ComplexAnswer -> {
                            // The answer's runtime type picks the renderer. Values that are
                            // neither ComplexAnswer nor String, including null tips or comments,
                            // draw nothing for that section.
                            RenderComplexType(density, it.first, info, i, navigator, toaster, previewerState)
                        }

                        is String -> {
                            RenderSimpleType(density, it.first, info, i, navigator, toaster, previewerState)
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun RenderSimpleType(
        density: Density,
        first: String,
        info: String,
        index: Int,
        navigator: Navigator,
        toaster: ToasterState,
        previewerState: MoocExamQuestionScreen.Companion.PreviewerStateWithData
    ) {
        // This flag records whether the text reached the ten-line cap. It decides whether the
        // expand/collapse toggle is shown.
        var visible by remember { mutableStateOf(false) }
        // State is remembered for each call site in the loop, so every section expands and
        // collapses on its own.
        var fullText by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeightIn(10.dp)
                .padding(top = if (index > 0) 20.dp else 10.dp)
        ) {
            Text(text = first, color = Color(0xFF7D7D7D), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.weight(1F))
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        // Text is capped at ten lines until it is expanded. Because lineCount cannot go past
        // maxLines, a value of at least 10 means the text reached the cap.
        Text(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            text = info.replaceFirst("<p>", "").replaceFirst("</p>", ""),
            color = Color(0xFF0E0E0E),
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 30.sp,
            maxLines = if (fullText) Int.MAX_VALUE else 10,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = {
                visible = it.lineCount >= 10
            }
        )
        // Short answers never show the toggle, since their layout stays under ten lines.
        if (visible) {
            Spacer(modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeight(5.dp))
            Text(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable {
                    fullText = fullText.not()
                },
                text = if (fullText) "收起" else "展开",
                color = Color(0xFF396CDE),
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    @Composable
    private fun RenderComplexType(
        density: Density,
        first: String,
        info: ComplexAnswer,
        index: Int,
        navigator: Navigator,
        toaster: ToasterState,
        previewerState: MoocExamQuestionScreen.Companion.PreviewerStateWithData
    ) {
        // These flags are kept separately from RenderSimpleType's, but they follow the same
        // ten-line rule.
        var visible by remember { mutableStateOf(false) }
        var fullText by remember { mutableStateOf(false) }
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeightIn(10.dp)
                .padding(top = if (index > 0) 20.dp else 10.dp)
        ) {
            Text(text = first, color = Color(0xFF7D7D7D), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            Spacer(modifier = Modifier.weight(1F))
        }
        Spacer(modifier = Modifier.fillMaxWidth().height(10.dp))
        // The ComplexAnswer draws itself and reports its line count back. The same ten-line
        // threshold then drives the toggle.
        info.onLayoutChanged(
            navigator, toaster, density, previewerState, maxLines = if (fullText) Int.MAX_VALUE else 10,
            onTextLayout = { lineCount ->
                visible = lineCount >= 10
                info.refreshRecommends()
            }
        )
        if (visible) {
            Spacer(modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeight(5.dp))
            Text(
                modifier = Modifier.fillMaxWidth().wrapContentHeight().clickable {
                    fullText = fullText.not()
                },
                text = if (fullText) "收起" else "展开",
                color = Color(0xFF396CDE),
                textAlign = TextAlign.Center,
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

}
