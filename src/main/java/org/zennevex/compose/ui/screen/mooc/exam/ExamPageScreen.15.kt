package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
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
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver.Judge
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen:BasicStatelessScreen<ExamQuestionSaver>() {

    @Composable
    fun judgeOption(
        model:MoocExamQuestionViewModel,
        realIndex:Int,
        option:Question.Option,
        data:PreviewerStateWithData,
        judgeAnswer:Judge,
        listState:LazyListState,
        pagerState:ComposePagerState,
        toaster:ToasterState,
        navigator: Navigator,
    ) {
        val number = option.order
        val text = option.content
        // The keys are the option order, the real index and the content, so a new rich-text
        // instance is built only when one of them changes. Otherwise the same instance is reused
        // across recompositions.
        val fork = remember(number, realIndex, text) {
            mutableStateOf(
                RichTextCompose(
                    text = text,
                    onTapImage = { list, index -> onImagesClick(data, list, index) },
                    onUrlClicked = {
                        onClickUrl(toaster, navigator, it)
                    }
                )
            )
        }
        // The remember call has no keys, so the value is read only once. Later changes to the
        // answer reach the selection only through judgePageEffect in the LaunchedEffect below.
        val selected = remember {
            mutableStateOf(judgeAnswer.answer.value == number)
        }
        val checkAnswer = judgeAnswer.answer.value
        // This re-runs each time the stored judge answer changes, keeping selected in step with it
        // for this option.
        LaunchedEffect(checkAnswer) {
            judgePageEffect(judgeAnswer,option,selected)
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 13.5.dp),
        ) {
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .let {
                        if (isChecked(selected)) {
                            return@let it.background(Color(0xFF006FFF), CircleShape).clip(CircleShape)
                        } else {
                            return@let it.border(1.dp, Color(0xFFEBEBEB), CircleShape).clip(CircleShape)
                        }
                    }
                    .rippleClickable(enable = !model.isViewMode(), onClick = {
                        selectOption(judgeAnswer, option)
                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    number,
                    color = if (isChecked(selected)) Color.White else Color(
                        0xFF91969F
                    ), fontSize = 16.sp, fontWeight = FontWeight.Medium
                )
            }
            Spacer(Modifier.width(12.dp))
            Box(modifier = Modifier.weight(1f).wrapContentHeight(), contentAlignment = Alignment.TopStart) {
                RichTextPlatformView(
                    fork.value,
                    LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    Modifier.padding(start = 0.dp, top = 5.dp / 2, end = 0.dp, 0.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(
                            min = 20.dp,
                            max = max(fork.value.height.value, 30.dp)
                        )
                        .background(Color.Transparent)
                )
            }
        }
    }

    @Composable
    override fun modelContent(
        model: ExamQuestionSaver,
        navigator: Navigator,
        width: Dp,
    ) {
        val controller = MoocExamQuestionScreen.localHorizontalPagerController.current
        val stateWithData = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
        val toaster = LocalToaster.current
        // Without a MoocExamQuestionViewModel stored under "parentModel", nothing is drawn.
        val parentModel = (model.saver["parentModel"] as? MoocExamQuestionViewModel) ?: return
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // The BoxWithConstraints scope is passed on so the column can size itself against the
            // available space.
            val constraints = this@BoxWithConstraints
            ModelContentColumn(model, this@ExamPageScreen, stateWithData, toaster, navigator,
                controller, parentModel, constraints)
        }
    }

    /**
     * This collects answer text and file pairs in one ordered list. Text is buffered and files are
     * held back until a boundary is reached.
     */
    class ComplexAnswer {
        val containers = mutableListOf<AnswerContainer>()
        var textBuffer = StringBuilder()
        var pendingFiles: MutableList<Pair<String, String>> = mutableListOf()

        fun addFile(file: Pair<String, String>) {
            // The buffered text is closed off before a file is queued, so text written before the
            // file stays ahead of it in containers.
            if (textBuffer.isNotEmpty()) {
                containers.add(AnswerContainer.TextContainer(textBuffer.toString()))
                textBuffer = StringBuilder()
            }
            pendingFiles.add(file)
        }

        fun append(text: String, br: String = "") {
            // Empty text is dropped together with its br, and it does not release any pending
            // files either.
            if (text.isEmpty()) return

            textBuffer.append(text)
            if (br.isNotEmpty()) textBuffer.append(br)

            // Files wait in pendingFiles until the next non-empty text arrives, and then they are
            // placed after the text buffer that holds that text. Example: addFile(F), append("x")
            // gives F, then "x" once flushed.
            if (pendingFiles.isNotEmpty()) {
                containers.addAll(pendingFiles.map { AnswerContainer.FileContainer(it) })
                pendingFiles = mutableListOf()
            }
        }

        /**
         * This flushes the open text buffer and any pending files first, so nothing added before
         * the call is lost. A second call appends the already-flushed containers again, because
         * containers is never cleared.
         */
        fun getComplexAnswerList(): Array<AnswerContainer> {
            if (textBuffer.isNotEmpty()) {
                containers.add(AnswerContainer.TextContainer(textBuffer.toString()))
                textBuffer = StringBuilder()
            }

            if (pendingFiles.isNotEmpty()) {
                containers.addAll(pendingFiles.map { AnswerContainer.FileContainer(it) })
                pendingFiles = mutableListOf()
            }

            val result = mutableListOf<AnswerContainer>()
            var currentText = StringBuilder()

            // Adjacent text containers are merged into one, so the result never holds two text
            // entries in a row. Example: text "a", text "b", file F becomes text "ab", then F.
            for (container in containers) {
                when (container) {
                    is AnswerContainer.TextContainer -> {
                        currentText.append(container.text)
                    }
                    is AnswerContainer.FileContainer -> {
                        if (currentText.isNotEmpty()) {
                            result.add(AnswerContainer.TextContainer(currentText.toString()))
                            currentText = StringBuilder()
                        }
                        result.add(container)
                    }
                }
            }

            if (currentText.isNotEmpty()) {
                result.add(AnswerContainer.TextContainer(currentText.toString()))
            }

            return result.toTypedArray()
        }

        sealed class AnswerContainer {
            class TextContainer(val text: String) : AnswerContainer()
            class FileContainer(val file: Pair<String, String>) : AnswerContainer()
        }
    }
}
