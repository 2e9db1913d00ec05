package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_add_image
import org.zennevex.compose.utils.HtmlFormater
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {

    companion object {
        @Composable
        private fun MultipleEditHint(
            hint: String,
            index: Int,
            input: MutableState<TextFieldValue>,
            content: @Composable () -> Unit
        ) {
            Box(
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 12.dp)
                    .fillMaxWidth()
                    .height(38.dp)
                    .border(.1.dp, Color(0xFFEBEBEB), RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
                    .padding(horizontal = 15.dp, vertical = 9.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                content()
                // The placeholder shows only while the field text is empty. It is drawn after
                // content so it sits on top in the Box.
                if (input.value.text.isEmpty()) {
                    Text(
                        "请输入${hint.replace("题", "")}${index + 1}答案",
                        modifier = Modifier.align(Alignment.TopStart)
                            .fillMaxWidth(),
                        color = Color(0xFF91969F),
                        fontSize = 14.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }

        private fun openUrl(
            state: ToasterState,
            navigator: Navigator,
            url: String
        ) {
            openSpecifiedUrl(url, state, navigator)
        }

        private fun onImeDone(scope: KeyboardActionScope) {
        }

        private fun onLayoutChanged(coordinates: LayoutCoordinates) {
        }

        private fun String.stripHtmlParagraphs(): CharSequence {
            // Only the first "<p>" and the first "</p>" are removed. Later paragraphs keep their
            // tags, and a string without them comes back unchanged.
            return this.replaceFirst("<p>", "").replaceFirst("</p>", "")
        }

        private fun openImagePreview(
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            urls: List<String>,
            index: Int
        ) {
            // Logs the urls and index to stdout on each call, unlike showImagePreview, before
            // opening the previewer at that index.
            println("clickImages::$urls  index:$index")
            data.open(urls, index)
        }

        private fun showImagePreview(
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            urls: List<String>,
            index: Int
        ) {
            data.open(urls, index)
        }

        fun onClickUrl(
            state: ToasterState,
            navigator: Navigator,
            url: String
        ) {
            // Logs every clicked url to stdout before handing it to openSpecifiedUrl.
            println("clickUrl::$url")
            openUrl(state, navigator, url)
        }

        @Composable
        private fun ModelContentColumn(
            saver: ExamQuestionSaver,
            screen: ExamPageScreen,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            state: ToasterState,
            navigator: Navigator,
            pagerState: ComposePagerState,
            model: MoocExamQuestionViewModel,
            it: BoxWithConstraintsScope
        ) {
            // One list state, remembered here and shared by headerArea and viewModeCompose so both
            // work on the same scroll position.
            val state1 = rememberLazyListState()
            // Keyed on tid and title so the HTML split reruns only when the question changes, not
            // on every recomposition. The pair gives the display HTML and the url handed to
            // headerArea.
            val (html, url) = remember(saver.data.tid, saver.data.title) {
                HtmlFormater.getFileFromHtmlContent(saver.data.title)
            }
            // The Column scrolls as a whole, and the IME insets pad it so the fields near the
            // bottom can still scroll into view above the keyboard.
            val modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .windowInsetsPadding(WindowInsets.ime)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                screen.headerArea(
                    screen,
                    html,
                    data,
                    state,
                    navigator,
                    state1,
                    pagerState,
                    url,
                    saver,
                    model
                )
                // The view-mode block is composed only when the model reports view mode; otherwise
                // only the header and the bottom spacer appear.
                if (model.isViewMode()) {
                    screen.viewModeCompose(saver, data, state, navigator, state1, pagerState)
                }
                // Fixed 50dp tail so the last content does not end flush with the screen edge.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }

        /**
         * Add-image button aligned to the end; a click sets [state1] to true.
         */
        @Composable
        fun AnimatedVisibilityScope.AddImageButton(state1: MutableState<Boolean>) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Aligned to the end inside a full-width Box, so the 22dp button sits at the right
                // edge whatever the Box's default alignment.
                Image(
                    painter = painterResource(Res.drawable.ic_add_image),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterEnd)
                        .size(22.dp)
                        .background(
                            Color(0xFFF7F7F7),
                            RoundedCornerShape(3.dp)
                        )
                        .clip(RoundedCornerShape(3.dp))
                        .rippleClickable {
                            // Only ever sets the flag to true; clearing it is left to whoever
                            // reads the state.
                            state1.markTrue()
                        },
                    contentScale = ContentScale.Fit,
                )
            }
        }

        /**
         * Reads the backing value directly, so composables that call it recompose when it changes.
         */
        private fun MutableState<Boolean>.isChecked() = this.value

        private fun MutableState<Boolean>.markTrue() {
            setChecked(true)
        }

        private fun MutableState<Boolean>.setChecked(checked: Boolean) {
            this.value = checked
        }

        private fun MutableState<TextFieldValue>.getTextFieldValue() = this.value

        private fun MutableState<TextFieldValue>.setTextFieldValue(input: TextFieldValue) {
            this.value = input
        }

        // Caps the input at 5000 characters, keeping the cursor inside the cut text.
        private fun MutableState<TextFieldValue>.limitTextLength(it: TextFieldValue) {
            // Measures length in UTF-16 chars, so a cut at 5000 can split a surrogate pair. The
            // selection collapses to one caret: a 5200-char paste with the cursor at 5200 leaves
            // 5000 chars and the caret at 5000, while a cursor at 120 stays at 120.
            if (it.text.length > 5000) {
                setTextFieldValue(
                    it.copy(
                        text = it.text.substring(0, 5000),
                        selection = TextRange((5000).coerceAtMost(it.selection.end))
                    )
                )
            } else {

                // Inputs of 5000 chars or fewer are stored unchanged, keeping their selection and
                // composition.
                setTextFieldValue(it)
            }
        }

        @Composable
        private fun renderDetail(
            screen: ExamPageScreen,
            model: MoocExamQuestionViewModel,
            inputs: State<MutableList<MutableState<TextFieldValue>>>,
            s: String,
            images: List<MutableState<SnapshotStateList<String>>>,
            state: ToasterState,
            navigator: Navigator
        ) {
            screen.textWithMultipleEdit(
                model,
                inputs,
                s,
                images,
                state,
                navigator
            )
        }

        @Composable
        private fun renderQuestionContent(
            screen: ExamPageScreen,
            model: MoocExamQuestionViewModel,
            inputs: State<MutableList<MutableState<TextFieldValue>>>,
            state1: MutableState<Boolean>,
            images: SnapshotStateList<String>,
            imageList: SnapshotStateList<String>,
            state: ToasterState,
            navigator: Navigator
        ) {
            screen.textEditWithMultipleImage(
                model,
                inputs,
                state1,
                images,
                imageList,
                state,
                navigator
            )

        }

        private fun selectOption(
            judge: ExamQuestionSaver.Judge,
            option: Question.Option
        ) {
            // Stores the option's order, not its list position, as the judge answer.
            judge.answer.value = option.order
        }

        @Composable
        private fun renderOption(
            screen: ExamPageScreen,
            model: MoocExamQuestionViewModel,
            i: Int,
            option: Question.Option,
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            judge: ExamQuestionSaver.Judge,
            scrollState: LazyListState,
            pagerState: ComposePagerState,
            state: ToasterState,
            navigator: Navigator
        ) {
            screen.judgeOption(
                model,
                i,
                option,
                data,
                judge,
                scrollState,
                pagerState,
                state,
                navigator
            )
        }

        @Composable
        private fun reloadModel(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            model: MoocExamQuestionViewModel,
            initialValue: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scrollState: LazyListState,
            pagerState: ComposePagerState,
            state: ToasterState,
            navigator: Navigator,
            forceRefresh: Boolean
        ) {
            // reloadModel and loadModelContent both pass every argument, forceRefresh included,
            // straight to loadModel.
            screen.loadModel(
                saver,
                model,
                initialValue,
                scrollState,
                pagerState,
                state,
                navigator,
                forceRefresh
            )
        }

        @Composable
        private fun loadModelContent(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            model: MoocExamQuestionViewModel,
            initialValue: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            scrollState: LazyListState,
            pagerState: ComposePagerState,
            state: ToasterState,
            navigator: Navigator,
            forceRefresh: Boolean
        ) {
            screen.loadModel(
                saver,
                model,
                initialValue,
                scrollState,
                pagerState,
                state,
                navigator,
                forceRefresh
            )
        }

        @Composable
        private fun modelContentWrapper(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            navigator: Navigator,
            spacing: Dp
        ) {
            // modelContentWrapper and modelContentRelay both forward to modelContent with the same
            // arguments.
            screen.modelContent(saver, navigator, spacing)


        }

        @Composable
        private fun modelContentRelay(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            navigator: Navigator,
            spacing: Dp
        ) {
            screen.modelContent(saver, navigator, spacing)
        }

        private fun stripParagraphTags(content: String): CharSequence {
            // Same first-occurrence-only removal as stripHtmlParagraphs, taking the string as a
            // parameter.
            return content.replaceFirst("<p>", "").replaceFirst("</p>", "")
        }
    }
}
