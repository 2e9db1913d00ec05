package org.zennevex.compose.ui.screen.mooc.exam

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import kotlinx.coroutines.delay
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.utils.Navigator

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {
    /**
     * Backing map shared with the screen action, so saved questions live as long as this screen
     * instance.
     */
    private val data = mutableMapOf<String, ExamQuestionSaver>()
    override val action: ExamQuestionSaver = ExamQuestionSaver(data)

    @Composable
    fun RenderAnswer(
        text: String,
        type: MoocAnswerType,
        answer: String,
        choices: List<MoocExamChoiceExt>?,
        navigator: Navigator,
        page: Int,
        complexAnswers: List<ComplexAnswer>? = null,
    ) {
        // One previewer state per page, shared by every renderer below for image preview; it is
        // recreated when the page changes.
        val data = remember(page) { MoocExamQuestionScreen.Companion.PreviewerStateWithData(mutableListOf(), mutableListOf()) }
        val toast = LocalToaster.current
        val density = LocalDensity.current
        when (type) {
            MoocAnswerType.SINGLE -> {
                val state =
                    remember(choices) { choices?.mapIndexed { index, choice -> mutableStateOf((0x41 + index).toChar() == answer[0]) } }
                // SINGLE renders nothing when there are no choices.
                if (choices == null || state == null) return
                val height = remember { mutableStateOf(200.dp) }
                LaunchedEffect(complexAnswers) {
                    // The delayed height read runs only for the first page and restarts when
                    // complexAnswers changes.
                    if (page != 0) return@LaunchedEffect
                    delay(1000)
                    println(height.value)
                }
                MoocExamRadioPageScreen()
                    .Content(
                        text,
                        page,
                        choices,
                        state,
                        height,
                        data,
                        { list, index -> },
                        { state, index -> },
                        navigator
                    )
            }

            MoocAnswerType.TRUE_FALSE -> {
                // TRUE_FALSE and BLANK_FILL need choices and render nothing without them; MULTI
                // passes a null list through.
                if (choices == null) return
                MoocExamRadioPageScreen().RenderAsTrueFalse(
                    text,
                    answer,
                    page,
                    choices,
                    data,
                    navigator
                )
            }

            MoocAnswerType.MULTI -> {
                val mutableAnswers = remember(page) {
                    // Each character of the answer becomes one selected entry, so "AC" yields
                    // ["A", "C"].
                    mutableStateListOf<String>().apply { addAll(answer.toList().map { it.toString() }) }
                }
                val filter = remember(choices) { choices?.filter { it.checked } ?: listOf() }
                MoocExamMultiPageScreen().RenderAsMultiChoice(
                    text, page, choices, data, navigator
                )
            }

            MoocAnswerType.BLANK_FILL -> {
                if (choices == null) return
                MoocExamFillPageScreen().RenderAsBlankFill(
                    text = text,
                    index = page,
                    choices = choices,
                    previewWithData = data,
                    size = complexAnswers?.size,
                    navigator = navigator,
                    complexAnswers = complexAnswers
                )

            }

            MoocAnswerType.SHORT_ANSWER -> {
                val size = complexAnswers?.size
                // A null or empty complexAnswers list falls back to the plain fill view; only a
                // non-empty list reaches RenderComplexType, which reads element 0 alone.
                if (size == null || size <= 0)
                    MoocExamFillPageScreen().RenderAsRegularFill(
                        text,
                        page,
                        answer,
                        data,
                        navigator
                    )
                else {
                    RenderComplexType(
                        density,
                        text,
                        complexAnswers[0],
                        page,
                        navigator,
                        toast,
                        data
                    )
                }
            }

            MoocAnswerType.ANSWER -> {
                MoocExamFillPageScreen().RenderAsRegularFill(
                    text,
                    page,
                    answer,
                    data,
                    navigator
                )
            }

            else -> {}
        }
    }

    @Composable
    fun Content(
        @SuppressLint("ComposableParamOrder") text: String,
        @SuppressLint("ComposableParamOrder") type: MoocAnswerType,
        @SuppressLint("ComposableParamOrder") answer: String,
        @SuppressLint("ComposableParamOrder") choices: List<MoocExamChoiceExt>?,
        @SuppressLint("ComposableParamOrder") complexAnswers: List<ComplexAnswer>
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            val navigator = LocalNavigator.current
            // Content always renders as SHORT_ANSWER on page 0; the passed type is not forwarded,
            // so choice-based types never show from this entry point.
            RenderAnswer(
                text = text,
                type = MoocAnswerType.SHORT_ANSWER,
                answer = answer,
                choices = choices,
                page = 0,
                navigator = navigator,
                complexAnswers = complexAnswers
            )
        }
    }

    @Composable
    @SuppressLint("MutableCollectionMutableState", "ComposableParamOrder")
    fun RenderComplexType(
        density: Density,
        text: String,
        answer: ComplexAnswer,
        index: Int,
        navigators: Navigator,
        state: ToasterState, data: MoocExamQuestionScreen.Companion.PreviewerStateWithData
    ) {

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentAlignment = Alignment.TopStart
        ) {
            val maxHeight = remember { mutableStateOf(200.dp) }
            // Keyed on index and answer so the rich-text views are rebuilt only when the page or
            // the answer changes, not on every recomposition.
            val containers = remember(index, answer) {
                val list = answer.complexAnswerList.mapNotNull {

                    // Only file and text containers are kept; text is wrapped in a rich-text view
                    // with image-preview and link handlers, and any other kind is dropped by
                    // mapNotNull.
                    when (it) {
                        is ComplexAnswer.AnswerContainer.FileContainer -> it
                        is ComplexAnswer.AnswerContainer.TextContainer -> {
                            println("sdasdasd it:${it.text}")
                            RichTextCompose(
                                source = it.text,
                                {
                                    // The preview index is converted with toInt before it is
                                    // passed on.
                                    list, index ->
                                    openImagePreview2(data,list, index.toInt())
                                },
                                { url ->
                                    onLinkClick(state,navigators,url)
                                })
                        }

                        else -> null
                    }

                }
                // A snapshot state list lets the effect below and the Column observe the same
                // containers instance.
                mutableStateListOf(*list.toTypedArray())
            }

            val scope = rememberCoroutineScope()
            // 观察列表变化
            LaunchedEffect(containers) {
                launchComplexTypeEffect(
                    containers,
                    maxHeight
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .requiredHeightIn(min = 10.dp, max = maxHeight.value + 200.dp)
                    .onGloballyPositioned(
                    remember(density) {
                        { coordinates: LayoutCoordinates ->
                            updateMaxHeight(
                                density,
                                maxHeight,
                                coordinates
                            )
                        }
                    }), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The question text heads only the first page; later pages show only their answer
                // containers.
                if (index == 0) {
                    Text(
                        text = text, color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                for (item in containers) {
                    when (item) {
                        is RichTextCompose -> {
                            RichTextPlatformView(
                                item, LocalTextStyle.current.copy(
                                    color = Color.Black, fontSize = 14.sp
                                ), modifier = Modifier.fillMaxWidth().wrapContentHeight()
                                    .requiredHeightIn(min = 20.dp, max = maxOf(item.height.value, 50.dp))
                            )
                        }

                        is ComplexAnswer.AnswerContainer.FileContainer -> {
                            Box(
                                modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                                    horizontal = 12.dp, vertical = 16.dp
                                ).background(
                                    Color(0xFFF8FAFB), RoundedCornerShape(4.dp)
                                ).clip(RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart
                            ) {
                                // The file pair is destructured and passed to attachmentItem in
                                // reversed order, second element first.
                                val (a, b) = item.file
                                attachmentItem(b, a, navigators,data)
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }

    /**
     * Holds one question's answer and its ordered containers; the list order is the order they are
     * drawn in.
     */
    data class ComplexAnswer(
        val answer: String,
        val complexAnswerList: Array<AnswerContainer>,
        val questionId: Long,
        val answerId: Long,
        val type: MoocAnswerType
    ) {

    }

}
