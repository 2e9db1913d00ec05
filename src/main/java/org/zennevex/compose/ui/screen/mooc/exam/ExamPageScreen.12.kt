package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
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

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {

    // Lays out the answer area of a question by its kind; comprehensive questions
    // render each child question below a header and recurse with isInverted = true.
    @Composable
    fun loadModel(
        saver: ExamQuestionSaver,
        model: MoocExamQuestionViewModel,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        state: LazyListState,
        pagerState: ComposePagerState,
        snackBarState: ToasterState,
        navigator: Navigator,
        isInverted: Boolean = false,
    ) {
        // The branches cover every ExamQuestionSaver kind; Fake renders nothing.
        when (saver) {
            is ExamQuestionSaver.Judge -> {
                // Judge, single and multiple choice each draw one row per option in the order the
                // question lists them, passing the index so a row knows its position.
                for ((index, option) in saver.question.options.withIndex()) {
                    judgeOption(model, index, option, data, saver, state, pagerState, snackBarState, navigator)
                }
            }

            is ExamQuestionSaver.FillIn -> {
                // In view mode the fill-in editors are not shown at all; only the question content
                // rendered elsewhere remains.
                if (!model.isViewMode) {
                    textWithMultipleEdit(
                        model,
                        saver.answer,
                        saver.data.typeName(),
                        saver.editControllers,
                        snackBarState,
                        navigator
                    )
                }
            }

            is ExamQuestionSaver.SingleChoice -> {
                for ((index, option) in saver.question.options.withIndex()) {
                    singleOption(model, index, option, data, saver, state, pagerState, snackBarState, navigator)
                }
            }

            is ExamQuestionSaver.MultipleChoice -> {
                for ((index, option) in saver.question.options.withIndex()) {
                    multiOption(model, index, option, data, saver, state, pagerState, snackBarState, navigator)
                }
            }

            is ExamQuestionSaver.QuestionAnswer -> {
                // Question-answer, discussion and explanation share one editor that takes text
                // plus image and file sources; all three are hidden in view mode.
                if (!model.isViewMode) {
                    textEditWithMultipleImage(
                        model,
                        saver.answer,
                        saver.editController,
                        saver.imageSource,
                        saver.fileSource,
                        snackBarState,
                        navigator
                    )
                }
            }

            is ExamQuestionSaver.Discussion -> {
                if (!model.isViewMode) {
                    textEditWithMultipleImage(
                        model = model,
                        answer = saver.answer,
                        editController = saver.editController,
                        saver.imageSource,
                        saver.fileSource,
                        snackBarState,
                        navigator
                    )
                }
            }

            is ExamQuestionSaver.Explanation -> {
                if (!model.isViewMode) {
                    textEditWithMultipleImage(
                        model = model,
                        answer = saver.answer,
                        editController = saver.editController,
                        saver.imageSource,
                        saver.fileSource,
                        snackBarState,
                        navigator
                    )
                }
            }

            is ExamQuestionSaver.Comprehensive -> {
                // Recursion is one level deep: child questions are loaded with isInverted = true,
                // so a comprehensive question found inside another shows only this message and
                // does not recurse further.
                if (isInverted) {
                    Text(text = "综合题嵌套综合题是不支持的")
                } else {
                    // The thick light divider separates the parent question's own content from its
                    // list of child questions.
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        thickness = 8.dp,
                        color = Color(0xFFF7F7F7),
                    )
                    saver.question.children.forEachIndexed { index, question ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(color = Color.White),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Child labels are numbered from 1 by list position, e.g. the third
                            // child of a fill-in kind reads "(3)" followed by its type name.
                            val name = "(${index + 1})${question.data.typeName()}"
                            Text(
                                text = name,
                                modifier = Modifier
                                    .padding(
                                        start = 12.dp,
                                        top = 20.dp,
                                    )
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                color = Color(0xFF91969F),
                                fontSize = 12.sp,
                                textAlign = TextAlign.Start
                            )

                            val tid = question.data.tid
                            val title = question.data.title
                            // The rich-text object is rebuilt only when the child's position, tid
                            // or title changes, so recompositions reuse the same instance and the
                            // height it has measured is not lost.
                            val composeContent = remember(index, tid, title) {
                                return@remember mutableStateOf(
                                    RichTextCompose(
                                        question.data.title,
                                        { list, position -> openPreviewer(data, list, position) },
                                        { openUrl(snackBarState, navigator, it) }
                                    )
                                )
                            }

                            // The height is held between 20.dp and the larger of the measured
                            // content height and 30.dp; before the text has measured itself, 30.dp
                            // is the ceiling, and once it reports, say, 120.dp, the view may grow
                            // to that.
                            RichTextPlatformView(
                                textCompose = composeContent.value,
                                style = LocalTextStyle.current.copy(color = Color.Black, fontSize = 16.sp),
                                modifier = Modifier
                                    .padding(top = 15.dp)
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .requiredHeightIn(
                                        min = 20.dp,
                                        max = max(composeContent.value.height.value, 30.dp)
                                    )
                                    .background(color = Color.Transparent)
                                    .padding(horizontal = 12.dp, vertical = 0.dp)
                            )
                            // Each child reuses the same view model, previewer data, list, pager
                            // and toaster as its parent, and passes true so that any comprehensive
                            // child stops at the branch above.
                            loadModel(
                                question,
                                model,
                                data,
                                state,
                                pagerState,
                                snackBarState,
                                navigator,
                                true,
                            )
                        }
                    }
                }
            }

            is ExamQuestionSaver.Fake -> {}
        }
    }
}
