/*
 * Renders a single exam question page and collects the student's answer. modelContent reads the
 * parent view model from the saver and the pager, previewer and toaster from composition locals.
 * ModelContentColumn then draws headerArea, which shows the title, its attachments and the answer
 * controls that loadModel picks for each question kind; in view mode viewModeCompose adds an
 * analysis of answers, tips and comments. Clicks and typing write straight into the saver's
 * mutable states and snapshot lists, and a picker sheet navigates to gallery or file screens whose
 * uploads are appended to those lists. ComplexAnswer orders mixed answer text and file attachments
 * for display.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.core.database.DownloadTask
import org.zennevex.compose.network.client.SdykClient
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.PlaybackViewModel
import kotlin.math.roundToInt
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePagerState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_add_image
import org.zennevex.compose.utils.HtmlFormater
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import com.zennevex.annotation.ScreenResult
import org.zennevex.compose.ui.ProgressState
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Transition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import com.dokar.sonner.Toaster
import com.dokar.sonner.rememberToasterState
import kotlin.math.roundToLong
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.resources.ic_choose_camera
import org.zennevex.compose.resources.ic_choose_file
import org.zennevex.compose.resources.ic_choose_image
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData
import org.zennevex.compose.ui.view.CornerCanvas
import org.zennevex.compose.utils.FileConstant
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.fastForEachIndexed
import androidx.compose.ui.util.fastJoinToString
import androidx.compose.ui.util.fastMapIndexed
import org.zennevex.compose.resources.ic_analyze
import androidx.compose.runtime.LaunchedEffect
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import android.annotation.SuppressLint
import kotlinx.coroutines.delay
import androidx.compose.ui.unit.max
import kotlin.Pair
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.PaddinglessDialog
import androidx.compose.foundation.layout.BoxWithConstraints
import java.util.Locale
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.getFileExtension
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.lazy.LazyRow
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.screen.mooc.exam.ExamQuestionSaver.Judge
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import org.zennevex.compose.resources.ic_delete_pic

/**
 * Rounds each Dp's numeric value to a whole number, sums the integers and passes the total to
 * Int.toDp of the current density; for example 10.4.dp and 5.6.dp give 10 + 6 = 16 before that
 * conversion. It is composable only because it reads LocalDensity.
 */
@Composable
fun Collection<Dp>.sum(): Dp {
    val density = LocalDensity.current
    return with(density) {
        sumOf { it.value.roundToInt() }.toDp()
    }
}

/**
 * Registered under the route exam_page with module assembly disabled. As a stateless screen, its
 * only input is the ExamQuestionSaver handed to modelContent, and answers are stored in that
 * saver's states and lists rather than in fields of this class.
 */
@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {
    /**
     * Holds private composables and small helpers used by the instance methods; several composable
     * wrappers here do nothing but forward their arguments to methods of the screen instance they
     * receive.
     */
    companion object {
        /**
         * Decoration box for one fill-in field: a bordered, rounded box that draws the inner field
         * first and lays a grey placeholder over it while the text is empty. The placeholder drops
         * every 题 from the hint and adds the 1-based blank number, so hint 填空题 at index 0 reads
         * 请输入填空1答案.
         */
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
                    .defaultMinSize(minHeight = 38.dp)
                    .border(.1.dp, Color(0xFFEBEBEB), RoundedCornerShape(4.dp))
                    .clip(RoundedCornerShape(4.dp))
                    .padding(horizontal = 15.dp, vertical = 9.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // content is the inner text field supplied by BasicTextField; the decoration box
                // has to call it for the editable field to appear.
                content()
                // The check reads the shared text state, so the placeholder disappears on the
                // first typed character and returns when the field is cleared.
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

        /**
         * Forwards to openSpecifiedUrl with the URL moved to the first argument. The question
         * title, comprehensive child titles and onClickUrl all route their links through here.
         */
        private fun openUrl(
            state: ToasterState,
            navigator: Navigator,
            url: String
        ) {
            openSpecifiedUrl(url, state, navigator)
        }

        /**
         * Runs on the keyboard Done action of both answer editors; its body is empty, so Done adds
         * no behaviour of its own in these editors.
         */
        private fun onImeDone(scope: KeyboardActionScope) {
        }

        private fun onLayoutChanged(coordinates: LayoutCoordinates) {
        }

        /**
         * Removes only the first opening paragraph tag and then the first closing one anywhere in
         * the string. A text with two paragraphs a and b keeps the tags around b, and text with no
         * tags is returned unchanged.
         */
        private fun String.stripHtmlParagraphs(): CharSequence {
            return this.replaceFirst("<p>", "").replaceFirst("</p>", "")
        }

        /**
         * Logs the URL list and index, then opens the shared image previewer at that position;
         * multiple-choice option text and the rich-text parts of complex answers use it.
         */
        private fun openImagePreview(
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            urls: List<String>,
            index: Int
        ) {
            println("clickImages::$urls  index:$index")
            data.open(urls, index)
        }

        /**
         * Same as openImagePreview without the log line. Simple analysis text, the question title
         * and child titles use this one.
         */
        private fun showImagePreview(
            data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            urls: List<String>,
            index: Int
        ) {
            data.open(urls, index)
        }

        /**
         * Public entry that logs the link and hands it to openUrl; judge options and simple
         * analysis text call it for link taps.
         */
        fun onClickUrl(
            state: ToasterState,
            navigator: Navigator,
            url: String
        ) {
            println("clickUrl::$url")
            openUrl(state, navigator, url)
        }

        /**
         * Builds the scrolling white page for one question. The title HTML is parsed into display
         * HTML and an attachment list, headerArea draws the title, attachments and answer
         * controls, and in view mode the analysis follows.
         */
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
            // A single list state is created per page and passed down to every option row through
            // headerArea and loadModel.
            val listState = rememberLazyListState()
            // Keyed on tid and title, so the HTML is parsed again only when the question changes.
            // The pair's first part is the title HTML, given to headerArea as taskId, and the
            // second is the list of name and URL pairs drawn as attachments.
            val (html, url) = remember(saver.data.tid, saver.data.title) {
                HtmlFormater.getFileFromHtmlContent(saver.data.title)
            }
            // verticalScroll comes before the IME padding, so the keyboard's bottom inset is added
            // inside the scrolled content and the lower fields can still be scrolled above the
            // keyboard.
            val modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(Color.White)
                .windowInsetsPadding(WindowInsets.ime)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // headerArea itself ends with loadModel, so the answer controls are drawn inside
                // this call rather than after it.
                screen.headerArea(
                    screen,
                    html,
                    data,
                    state,
                    navigator,
                    listState,
                    pagerState,
                    url,
                    saver,
                    model
                )
                // Answer analysis is appended only in view mode; editing mode shows just the
                // header and the answer controls.
                if (model.isViewMode) {
                    screen.viewModeCompose(saver, data, state, navigator, listState, pagerState)
                }
                // A fixed 50 dp gap ends the page below the last control or section.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }

        /**
         * Add-image button aligned to the end; a click sets [isShowPicker] to true.
         */
        @Composable
        fun AnimatedVisibilityScope.AddImageButton(isShowPicker: MutableState<Boolean>) {
            // The receiver makes this callable only inside AnimatedVisibility content, as in
            // textEditWithMultipleImage, where it appears while fewer than 9 thumbnails exist. The
            // image sits at the end of a full-width box.
            Box(
                modifier = Modifier.fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart,
            ) {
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
                            isShowPicker.markTrue()
                        },
                    contentScale = ContentScale.Fit,
                )
            }
        }

        /**
         * Thin accessors over MutableState: every read of value subscribes the calling composable,
         * and every write through markTrue or setChecked recomposes its readers.
         */
        private fun MutableState<Boolean>.isChecked() = this.value

        private fun MutableState<Boolean>.markTrue() {
            setChecked(true)
        }

        private fun MutableState<Boolean>.setChecked(checked: Boolean) {
            this.value = checked
        }

        /**
         * Reads and replaces a text field state; limitTextLength writes through setTextFieldValue,
         * so each accepted edit lands here.
         */
        private fun MutableState<TextFieldValue>.getTextFieldValue() = this.value

        private fun MutableState<TextFieldValue>.setTextFieldValue(input: TextFieldValue) {
            this.value = input
        }

        // Caps the input at 5000 characters, keeping the cursor inside the cut text.
        private fun MutableState<TextFieldValue>.limitTextLength(it: TextFieldValue) {
            // Example: a paste that makes the text 5200 characters long with the cursor at 5200
            // keeps the first 5000 characters and puts a collapsed cursor at 5000, while a cursor
            // at 120 stays at 120. Any ranged selection becomes a single cursor at its old end.
            if (it.text.length > 5000) {
                setTextFieldValue(
                    it.copy(
                        text = it.text.substring(0, 5000),
                        selection = TextRange((5000).coerceAtMost(it.selection.end))
                    )
                )
            } else {

                // At or under 5000 characters, the new value is stored unchanged, selection and
                // composition included.
                setTextFieldValue(it)
            }
        }

        /**
         * Forwards to textWithMultipleEdit, passing s as the placeholder hint and images as the
         * per-blank text states.
         */
        @Composable
        private fun renderDetail(
            screen: ExamPageScreen,
            model: MoocExamQuestionViewModel,
            inputs: State<ExamQuestionSaver.Companion.MutableListContainer<TextFieldValue>>,
            s: String,
            images: List<MutableState<TextFieldValue>>,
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

        /**
         * Forwards to textEditWithMultipleImage. images lands in the network slot, drawn as
         * thumbnails, and imageList lands in the local slot, drawn as removable attachment rows.
         */
        @Composable
        private fun renderQuestionContent(
            screen: ExamPageScreen,
            model: MoocExamQuestionViewModel,
            inputs: State<ExamQuestionSaver.Companion.MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>,
            textFieldState: MutableState<TextFieldValue>,
            images: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
            imageList: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
            state: ToasterState,
            navigator: Navigator
        ) {
            screen.textEditWithMultipleImage(
                model,
                inputs,
                textFieldState,
                images,
                imageList,
                state,
                navigator
            )

        }

        /**
         * Stores the option's order as the single judge answer, replacing any earlier pick.
         * judgeOption reads answer.value in composition, so this write restarts the effect in
         * every judge row.
         */
        private fun selectOption(
            judge: ExamQuestionSaver.Judge,
            option: Question.Option
        ) {
            judge.answer.value = option.order
        }

        /**
         * Forwards to judgeOption with the option's list index as realIndex, which keys that row's
         * remembered rich text.
         */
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

        /**
         * Forwards to loadModel. forceRefresh is passed in the last position, which is loadModel's
         * isInverted parameter.
         */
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

        /**
         * Same forwarding as reloadModel, with forceRefresh likewise landing in isInverted.
         */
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

        /**
         * Forwards to modelContent; spacing fills its width parameter.
         */
        @Composable
        private fun modelContentWrapper(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            navigator: Navigator,
            spacing: Dp
        ) {
            screen.modelContent(saver, navigator, spacing)


        }

        /**
         * Identical forwarding to modelContent as modelContentWrapper.
         */
        @Composable
        private fun modelContentRelay(
            screen: ExamPageScreen,
            saver: ExamQuestionSaver,
            navigator: Navigator,
            spacing: Dp
        ) {
            screen.modelContent(saver, navigator, spacing)
        }

        /**
         * Behaves exactly like stripHtmlParagraphs: only the first opening and the first closing
         * paragraph tag are removed.
         */
        private fun stripParagraphTags(content: String): CharSequence {
            return content.replaceFirst("<p>", "").replaceFirst("</p>", "")
        }
    }

    /**
     * Logs the link, then opens it through openSpecifiedUrl; multiple-choice option text uses this
     * for link taps.
     */
    private fun handleClickUrl(toaster: ToasterState, navigator: Navigator, url: String) {
        println("clickUrl::" + url)
        openSpecifiedUrl(url, toaster, navigator)
    }

    // Removes only the first opening and the first closing paragraph tag
    private fun stripParagraphTags(s: String): CharSequence {
        return s.replaceFirst("<p>", "").replaceFirst("</p>", "")
    }

    /**
     * Toggles membership of the option's order in the saved answers: with A and C saved, tapping C
     * leaves A and tapping B adds B. Each tap changes the answer count by one, which is what the
     * effect in multiOption is keyed on.
     */
    private fun toggleOptionSelection(choice: ExamQuestionSaver.MultipleChoice, option: Question.Option) {
        if (option.order in choice.answer) {
            choice.answer.remove(option.order)
        } else {
            choice.answer.add(option.order)
        }
    }

    /**
     * 文件上传处理
     */
    private fun onFileUploadResult(
        model: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        result: ScreenResult
    ) {
        // Only a Data result starts an upload; any other result is ignored and the sheet stays as
        // it is. The payload is cast with as String, which throws if it holds another type.
        if (result is ScreenResult.Data) {
            val file = File(result.data as String)
            // The upload reports progress through the shared progress state and messages through
            // the toaster. Its callback receives the uploaded file's string, which goes to
            // appendUploadedFile together with the local File for its name.
            model.uploadFile(file,
                progress, toaster
            ) {
                appendUploadedFile(uploading, uploadedFiles, file, it)
            }
        }
    }

    /**
     * 上传的文件列表
     */
    private fun appendUploadedFile(
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        file: File,
        it: String
    ) {
        // An empty string from the upload adds nothing and leaves the sheet open. Otherwise the
        // sheet folds and false to (result to file name) is appended, so uploading report.pdf with
        // result u1 adds (false, (u1, report.pdf)). The false flag separates files from gallery
        // images, which appendUploadedImages flags true.
        if (it.isNotEmpty()) {
            disableUploadingPopup(uploading)
            uploadedFiles.add(false to (it to file.name))
        }
    }

    /**
     * 上传多个图片处理
     */
    private fun onGalleryResultUpload(
        model: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        result: ScreenResult
    ) {
        // Only a GalleryResult triggers an upload. Each selected path becomes a File, all of them
        // go up in one call, and the callback receives a list of strings.
        if (result is ScreenResult.GalleryResult) {
            val path = result.files.map { File(it) }
            model.uploadMultipleImage(
                path, progress, toaster
            ) {
                appendUploadedImages(uploading, uploadedFiles, it)
            }
        }
    }

    /**
     * 上传多个图片处理后，添加文件列表中
     */
    private fun appendUploadedImages(
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        it: List<String>
    ) {
        // An empty list adds nothing and leaves the sheet open. Otherwise the sheet folds and each
        // string becomes true paired with that string and an empty name, so strings a and b append
        // two entries in that order. ExamImageItem later shows the first inner value as the
        // picture.
        if (it.isNotEmpty()) {
            disableUploadingPopup(uploading)
            uploadedFiles.addAll(it.map { true to (it to "") })
        }
    }

    /**
     * In the picker flow this flag is the sheet's visibility, so setting it false slides the sheet
     * down. It is called after a successful upload of either kind and on dialog dismiss.
     */
    private fun disableUploadingPopup(uploading: MutableState<Boolean>) {
        uploading.value = false
    }

    /**
     * 文件选择，图片选择的两个文件面板
     */
    @Composable
    private fun pickerDialog(
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        screen: ExamPageScreen,
        navigator: Navigator,
        model: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        pickerItems: SnapshotStateList<Pair<Boolean, Pair<String, String>>>
    ) {
        // Fills the dialog with a transparent box and stacks the sheet at its bottom; the sheet is
        // composed only while uploading is true.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // Both directions use 600 ms with EaseInOutCubic easing and no delay.
                AnimatedVisibility(
                    visible = uploading.value,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    enter = slideInVertically(
                        animationSpec = tween(
                            durationMillis = 600, delayMillis = 0,
                            easing = EaseInOutCubic
                        )
                    ) {
                        // The offset equals the sheet's full height, so the sheet starts entirely
                        // below its final position; the exit lambda likewise ends it fully below.
                        it
                    },
                    exit = slideOutVertically(
                        animationSpec = tween(
                            durationMillis = 600, delayMillis = 0,
                            easing = EaseInOutCubic
                        )
                    ) {
                        it
                    }
                ) {
                    // The AnimatedVisibility scope is passed along so the sheet content runs
                    // inside this animation.
                    FilePickerSheet(
                        uploading,
                        uploadedFiles,
                        screen,
                        navigator,
                        model,
                        progress,
                        toaster,
                        pickerItems,
                        this@AnimatedVisibility
                    )
                }
            }
        }
    }

    /**
     * Public image-tap handler: logs, then opens the shared previewer at index click.
     * Single-choice and judge option text use it.
     */
    fun clickImages(data: MoocExamQuestionScreen.Companion.PreviewerStateWithData, images: List<String>, click: Int) {
        println("clickImages::$images  index:$click")
        data.open(images, click)
    }

    /**
     * Public link-tap handler: logs, then opens the link through openSpecifiedUrl. Single-choice
     * option text and the text parts of complex answers use it.
     */
    fun clickUrl(toaster: ToasterState, navigator: Navigator, url: String) {
        println("clickUrl::$url")
        openSpecifiedUrl(url, toaster, navigator)
    }

    /***********************************Attachment***********************************/
    @Composable
    private fun AttachmentExtensionLabel(
        fileName: String,
        extension: String,
        scope: BoxWithConstraintsScope
    ) {
        // AttachmentItem passes the lowercase file extension as fileName and the type label as
        // extension. The corner canvas therefore receives the uppercased extension, and the white
        // bold text shows the uppercased label on one line with an ellipsis.
        CornerCanvas(scope = scope, desc = fileName.uppercase())
        Text(
            text = extension.uppercase(),
            modifier = Modifier.padding(horizontal = 5.dp).padding(top = 4.dp).wrapContentSize(),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }

    // Keeps the smallest measured height seen so far.
    private fun recordMinWidth(density: Density, coordinates: LayoutCoordinates, minWidth: MutableState<Dp>) {
        // Pixels are converted to dp first: on a density of 3, a 132 px row becomes 44.dp. The
        // state is only ever lowered, so it must start above any real height to change at all.
        val height = density.run { coordinates.size.height.toDp() }
        if (height < minWidth.value) {
            minWidth.value = height
        }
    }

    private fun openAttachment(
        extension: FileConstant.Extension,
        url: String,
        previewerState: PreviewerStateWithData,
        navigator: Navigator,
        filename: String,
        toaster: ToasterState
    ) {
        // Photos open in the previewer as a one-item list at index 0. Video, audio and other types
        // go to the common_webview route with the URL and file name, and office documents, PDFs,
        // executables and archives are opened through openSpecifiedUrl.
        when (extension) {
            FileConstant.Extension.PHOTO -> previewerState.open(arrayListOf(url), 0)
            FileConstant.Extension.VIDEO, FileConstant.Extension.AUDIO, FileConstant.Extension.OTHER -> {
                navigator.navigateByPath("common_webview", BasicParams.of("url" to url, "name" to filename))
            }
            FileConstant.Extension.WORD, FileConstant.Extension.EXCEL, FileConstant.Extension.PDF,
            FileConstant.Extension.PPT, FileConstant.Extension.EXE, FileConstant.Extension.ZIP -> openSpecifiedUrl(url, toaster, navigator)
        }
    }

    // Lays out one editable text field per entry of the list, each decorated with the hint.
    @Composable
    fun textWithMultipleEdit(
        model: MoocExamQuestionViewModel,
        saver: State<ExamQuestionSaver.Companion.MutableListContainer<TextFieldValue>>,
        hint: String,
        list: List<MutableState<TextFieldValue>>,
        state: ToasterState,
        nav: Navigator
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // Fields are stacked 5 dp apart inside 16 dp side and 12 dp vertical padding, and each
            // adds 20 dp above and 12 dp below through MultipleEditHint.
            Column(
                modifier = Modifier
                    .background(Color.White)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // One field per state in list, in list order. index numbers the placeholder, so
                // the third state is hinted as blank 3.
                for ((index, kv) in list.withIndex()) {
                    // remember has no key, so each loop position keeps the state object it saw
                    // first; if a different list were passed later, the earlier objects would stay
                    // bound to those positions.
                    val kvState = remember { kv }
                    // Reading the value here subscribes this composable, so each edit written by
                    // limitTextLength recomposes the field.
                    val textValue = kvState.getTextFieldValue()
                    val textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    )
                    // Text keyboard with a Done action even though the field accepts several
                    // lines; Done goes to onImeDone.
                    val kKeyboardOption = KeyboardOptions.Default.copy(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    )
                    // The keyboard action lambda runs with a KeyboardActionScope receiver, which
                    // is passed on as this.
                    val kKeyboardAction = KeyboardActions(
                        onDone = {
                            onImeDone(this)
                        }
                    )
                    val kSingleLine = false
                    // Every edit passes through limitTextLength, so no blank can hold more than
                    // 5000 characters.
                    BasicTextField(
                        value = textValue,
                        onValueChange = {
                            kvState.limitTextLength(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        textStyle = textStyle,
                        keyboardOptions = kKeyboardOption,
                        keyboardActions = kKeyboardAction,
                        singleLine = kSingleLine,
                        visualTransformation = VisualTransformation.None,
                        decorationBox = {
                            MultipleEditHint(
                                hint = hint,
                                index = index,
                                input = kvState,
                                content = it
                            )
                        }
                    )
                }
            }
        }
    }

    @Composable
    fun viewModeCompose(
        saver: ExamQuestionSaver,
        previewerState: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        toaster: ToasterState,
        navigator: Navigator,
        lazyListState: LazyListState,
        pagerState: ComposePagerState
    ) {
        // A 10 dp strip separates the answer area from the analysis; its grey is drawn at 10%
        // alpha.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(10.dp)
            .background(
                color = Color(0xFFF7F7F7)
                    .copy(alpha = 0.1f)
            ))

        val density = LocalDensity.current
        // Built once per saver as a list of section titles paired with content: a ComplexAnswer
        // for answers that may carry files, a String otherwise. The sections are your answer,
        // correct answer, answer analysis and teacher comment in that order; a fake question
        // yields null and shows no sections.
        val discussion = remember(saver) {
            (when (val data = saver.data) {
                is Question.Discussion -> {
                    listOf(
                        "你的答案" to ComplexAnswer().apply {
                            for (i in data.data.studentAnswerList.indices) {
                                // formatTextWithMultiFiles splits each stored answer into display
                                // text and flagged entries; entries flagged false are the
                                // attachments. The text is appended before its files are added,
                                // which places each answer's files right after its own text in the
                                // final list.
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    data.data.studentAnswerList[i],
                                    formatText = true
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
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
                                // Same building as for discussions, except that each attachment's
                                // second value is also logged.
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    data.data.studentAnswerList[i],
                                    formatText = true
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
                                append(text, "\n<br>")
                                files.fastForEach {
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
                            // Each blank's answer is prefixed with its blank number, so the second
                            // blank's answer x reads 第2空 x, followed by any files uploaded for it.
                            data.data.studentAnswerList.fastForEachIndexed { i, item ->
                                val (text, info) = ExamQuestionSaver.formatTextWithMultiFiles(
                                    item,
                                    formatText = true
                                )
                                val files = info.filterNot { it.first }.map { it.second }.toList()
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
                                    formatText = true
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
                    "你的答案" to toComplexAnswer(data),
                    "正确答案" to data.children.fastMapIndexed { childIndex, item ->
                        "(${childIndex + 1})" to when (val it = item.data) {
                            is Question.Discussion -> it.data.answer.joinToString("\n<br>") {
                                // Each entry of a discussion child's answers loses its first
                                // opening and closing paragraph tags, and the entries are joined
                                // with line-break tags.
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
                                // Choice answers of a child are joined with spaces, so orders A
                                // and C read A C.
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
                        // Children whose answer is null, nested comprehensive or fake ones, are
                        // dropped after numbering, so the labels keep the original positions:
                        // children single, comprehensive, judge give entries labelled (1) and (3).
                        // A fill-in child labelled (1) pads its second blank with five
                        // non-breaking-space entities, three for the label and two more.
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
                            // Each formatted tip line is logged as it is built.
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

            // A null or empty list leaves only the header row drawn.
            if (!discussion.isNullOrEmpty()) {
                // The value's type picks the renderer; values that are neither ComplexAnswer nor
                // String, such as a null tip or comment, draw nothing. The position i is passed
                // on: RenderComplexType shows its title only at 0, while RenderSimpleType always
                // shows it.
                discussion.fastForEachIndexed { i, it ->
                    when (val info = it.second) {
                        is ComplexAnswer -> {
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

    // Draws one multiple-choice option row: its selection box, its order label and its rich-text content.
    @Composable
    fun multiOption(
        model: MoocExamQuestionViewModel,
        index: Int,
        option: Question.Option,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        choice: ExamQuestionSaver.MultipleChoice,
        lazyListState: LazyListState,
        pagerState: ComposePagerState,
        toasterState: ToasterState,
        navigator: Navigator,
    ) {
        // Rebuilt only when the order, position or content changes. Image taps open the previewer
        // through openImagePreview, converting the reported index with toInt, and link taps go to
        // handleClickUrl; the lambda's index parameter shadows the row index.
        val richText = remember(option.order, index, option.content) {
            mutableStateOf(
                RichTextCompose(
                    option.content, { list, index ->
                        openImagePreview(data, list, index.toInt())
                    }, {
                        handleClickUrl(toasterState, navigator, it)
                    })
            )
        }
        // Seeded from the saved answers on first composition; the effect below refreshes it
        // afterwards.
        val isChecked = remember {
            mutableStateOf(
                choice.answer.contains(option.order)
            )
        }
        // Keyed on the answer count, which toggleOptionSelection changes by one on every tap, so
        // each tap re-runs the check for this option.
        LaunchedEffect(choice.answer.size) {
            // Keep the checked state in step with the saved answers.
            isChecked.value = choice.answer.contains(option.order)
        }
        Row(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(
                horizontal = 12.dp, vertical = 13.5.dp
            ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Checked options get a filled blue rounded square and unchecked ones a light grey
            // border, both clipped to the same 4 dp corners.
            Box(modifier = Modifier.size(32.dp)
                .then(
                    if (getBooleanState(isChecked)) Modifier
                        .background(
                            Color(0xFF006FFF),
                            RoundedCornerShape(4.0.dp)
                        )
                        .clip(RoundedCornerShape(4.0.dp))
                    else Modifier
                        .border(1.0.dp, Color(0xFFEBEBEB), RoundedCornerShape(4.0.dp))
                        .clip(RoundedCornerShape(4.0.dp)))
                .rippleClickable(
                    enabled = !model.isViewMode
                ) {
                    // Taps are disabled in view mode, so saved answers cannot change while
                    // reviewing; otherwise each tap adds or removes this option's order.
                    toggleOptionSelection(choice, option)
                }, contentAlignment = Alignment.Center
            ) {
                Text(
                    text = option.order,
                    color = if (getBooleanState(isChecked)) Color.White else Color(0xFF91969F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Box(
                modifier = Modifier
                    .weight(1.0f)
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The height cap follows the rich text's measured height with a 30 dp floor: a
                // measured 12.dp caps at 30.dp, and 80.dp caps at 80.dp. The minimum stays 20 dp.
                RichTextPlatformView(
                    compose = richText.value,
                    style = LocalTextStyle.current.copy(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    modifier = Modifier
                        .padding(top = 2.5.dp)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(
                            min = 20.dp,
                            max = richText.value.height.value.coerceAtLeast(30.0.dp)
                        )
                        .background(Color.Transparent)
                )
            }
        }
    }

    /**
     * Draws a section title and an answer made of rich-text runs and attachment rows in stored
     * order. The column's height cap grows with the tallest height measured so far.
     */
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
            // Starts at 200 dp, so with the 200 dp added below, the first cap is 400 dp. If the
            // column then measures 350 dp, updateMaxHeight stores 350 dp and the next pass caps at
            // 550 dp.
            val maxHeight = remember { mutableStateOf(200.dp) }
            // Rebuilt when the index or the answer object changes. Text parts become
            // RichTextCompose views whose image taps use the previewer and whose link taps use
            // clickUrl, and file parts are kept as they are; the else branch returns null, which
            // mapNotNull drops.
            val containers = remember(index, answer) {
                val list = answer.getComplexAnswerList().mapNotNull<ComplexAnswer.AnswerContainer, Any> {

                    when (it) {
                        is ComplexAnswer.AnswerContainer.FileContainer -> it
                        is ComplexAnswer.AnswerContainer.TextContainer -> {
                            // Logs each text part as it is converted.
                            println("sdasdasd it:${it.text}")
                            RichTextCompose(
                                it.text,
                                {
                                    list, index ->
                                    openImagePreview(data, list, index.toInt())
                                },
                                { url ->
                                    clickUrl(state, navigators, url)
                                })
                        }

                        else -> null
                    }

                }
                // The mapped parts are copied into a snapshot state list, which the effect below
                // and the drawing loop both read.
                mutableStateListOf(*list.toTypedArray())
            }

            val scope = rememberCoroutineScope()
            // 观察列表变化
            LaunchedEffect(containers) {
                // Runs once per containers list with access to maxHeight; a new list from the
                // remember above cancels the old run and starts another.
                RenderComplexTypeEffect(
                    containers,
                    maxHeight
                ).run()
            }

            // The cap is maxHeight plus 200 dp. The position callback is remembered per density,
            // so the modifier keeps the same lambda across recompositions, and each layout pass
            // may raise maxHeight.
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
                // Only position 0 draws the title. Every ComplexAnswer built in viewModeCompose
                // sits at position 0, so its title does show.
                if (index == 0) {
                    Text(
                        text = text, color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                // Parts are drawn in stored order: rich text capped at its measured height with a
                // 50 dp floor, files inside a grey rounded box.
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
                                // The second value of the file pair is shown as the file name and
                                // the first is the path opened on tap.
                                val (a, b) = item.file
                                AttachmentItem(b, a, navigators, data)
                            }
                        }
                    }
                }
                // A 30 dp gap below each section separates it from the next.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }

    /**
     * Draws a section title and one grey rich-text body. Both caps come from the body's measured
     * height with a 30 dp floor: the body is capped at that value, and the column at 100 dp more
     * to leave room for the title, gap and bottom spacer.
     */
    @Composable
    fun RenderSimpleType(
        density: Density,
        title: String,
        content: String,
        key: Int,
        navigator: Navigator,
        toaster: ToasterState,
        previewerState: MoocExamQuestionScreen.Companion.PreviewerStateWithData
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(), contentAlignment = Alignment.TopStart
        ) {
            // Keyed on content and section position; image taps go to showImagePreview and link
            // taps to onClickUrl.
            val rich = remember(content, key) {
                mutableStateOf(
                    RichTextCompose(
                        content,
                        { urls, index ->
                            showImagePreview(previewerState, urls, index)
                        },
                        {
                            onClickUrl(toaster, navigator, it)
                        },
                    )
                )
            }
            // Example: a body measured at 40.dp caps the view at 40.dp and the column at 140.dp,
            // while a body measured at 10.dp caps them at 30.dp and 130.dp.
            val height = rich.value.height.value

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .requiredHeightIn(
                        min = 10.dp,
                        max = max(height, 30.dp) + 100.dp
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium
                )

                Spacer(modifier = Modifier.height(10.dp))

                RichTextPlatformView(
                    rich.value,
                    LocalTextStyle.current.copy(
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .requiredHeightIn(
                            min = 20.dp,
                            max = max(height, 30.dp)
                        )
                        .background(Color.White),
                )

                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }

    // open picker of files
    fun openFileSelector(
        navigator: Navigator,
        parentModel: MoocExamQuestionViewModel,
        progression: ProgressState,
        toaster: ToasterState,
        isShowingProcess: MutableState<Boolean>,
        fileController: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
    ) {
        // Opens the file_selector screen and handles its result when it returns; a finished upload
        // lands in fileController through onFileUploadResult.
        navigator.pushForResult("file_selector") { result ->
            onFileUploadResult(parentModel, progression, toaster, isShowingProcess, fileController, result)
        }
    }

    // open picker of images
    fun openImagePicker(
        navigator: Navigator,
        parentModel: MoocExamQuestionViewModel,
        progression: ProgressState,
        toaster: ToasterState,
        isShowingProcess: MutableState<Boolean>,
        imageController: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        onlyCamera: Boolean = false
    ) {
        // One picture per pick. galleryType CAMERA is requested only when onlyCamera is true,
        // IMAGE otherwise, and the result goes to onGalleryResultUpload, which appends into
        // imageController.
        navigator.pushForResult("gallery", BasicParams.of(
            "maxSelect" to 1, // only select 1
            "galleryType" to if (onlyCamera) "CAMERA" else "IMAGE"
        )) { result ->
            onGalleryResultUpload(parentModel, progression, toaster, isShowingProcess, imageController, result)
        }
    }


    // dialog for picking files
    @Composable
    fun pickerDialog(
        isUploading: MutableState<Boolean>,
        isShowing: MutableState<Boolean>,
        navigator: Navigator,
        viewModel: MoocExamQuestionViewModel,
        status: ProgressState,
        toaster: ToasterState,
        results: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        imageResults: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
    ) {
        // Dismissing only sets isUploading to false. When opened from showPickerDialog, that flag
        // is the sheet flag, so a dismissal folds the sheet instead of removing the dialog at
        // once.
        PaddinglessDialog(
            onDismissRequest = {
                disableUploadingPopup(isUploading)
            },
            properties = DialogPropertiesImpl(true, true, false, false)
        ) {
            // Argument positions map onto the private overload: isShowing becomes the sheet
            // visibility, results receives file uploads, and imageResults receives gallery and
            // camera images and is the list counted against the 9-entry limit.
            pickerDialog(
                isShowing,
                results,
                this@ExamPageScreen,
                navigator,
                viewModel,
                status,
                toaster,
                imageResults
            )
        }
    }

    @Composable
    fun AttachmentItem(
        file: String,
        path: String,
        navigator: Navigator,
        previewerState: PreviewerStateWithData,
        minWidthState: MutableState<Dp>? = null // when given, receives the item's measured width
    ) {
        // The extension is lowercased with Locale.ROOT, so the lookup does not depend on the
        // device language.
        val extension = file.getFileExtension().lowercase(Locale.ROOT)
        // The type lookup gets the extension with a leading dot added; getExtensionTypeChar then
        // turns the type into the short label drawn on the icon.
        val documentExtension = FileConstant.getExtensionType(".$extension")
        val extLabel = FileConstant.getExtensionTypeChar(documentExtension)
        val toaster = LocalToaster.current
        val density = LocalDensity.current

        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .run {
                // Position tracking is attached only when a state is given; it feeds
                // recordMinWidth, which stores the smallest measured height.
                if (minWidthState != null) {
                    onGloballyPositioned { coordinates ->
                        recordMinWidth(density, coordinates, minWidthState)
                    }
                } else this
            }
            .rippleClickable {
                // The tap opens the attachment by its detected type, with file passed as the
                // display name and path as the URL.
                openAttachment(documentExtension, path, previewerState, navigator, file, toaster)
            }

        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val labelDensity = LocalDensity.current
            BoxWithConstraints(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(36.dp, 44.dp),
                contentAlignment = Alignment.Center
            ) {
                AttachmentExtensionLabel(
                    extension,
                    extLabel,
                    this
                )
            }

            // The name takes the remaining width of the row and is cut with an ellipsis on one
            // line.
            Text(
                text = file,
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(),
                color = Color.Black,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }

    /**
     * Draws one single-choice row with a round order marker. Tapping stores this order as the only
     * answer, and the marker turns blue when the saved answer equals this option's order.
     */
    @Composable
    fun singleOption(
        model: MoocExamQuestionViewModel,
        index: Int,
        option: Question.Option,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        choice: ExamQuestionSaver.SingleChoice,
        listState: LazyListState,
        pagerState: ComposePagerState,
        toasterState: ToasterState,
        navigator: Navigator,
    ) {
        // Keyed on order, content and position; taps inside the text use clickImages and clickUrl.
        val textState = remember(option.order, option.content, index) {
            mutableStateOf(
                RichTextCompose(
                    option.content,
                    { imageUrlList, pos -> clickImages(data, imageUrlList, pos) },
                    { url -> clickUrl(toasterState, navigator, url) }
                )
            )
        }
        // The initial selection compares the saved answer with this order; the effect below keeps
        // it current when another row is picked.
        val mutable = remember {
            mutableStateOf(choice.answer.value == option.order)
        }
        // keep the selection mark in sync with the saved answer
        LaunchedEffect(choice.answer.value) {
            mutable.value = choice.answer.value == option.order
        }
        // Round 32 dp marker: filled blue in one state, light grey outline in the other.
        val bg = if (isPickerVisible(mutable)) Modifier.size(32.dp)
            .background(color = Color(0xFF006FFF), shape = CircleShape)
            .clip(CircleShape)
        else Modifier.size(32.dp)
            .border(1.dp, color = Color(0xFFEBEBEB), CircleShape)
            .clip(CircleShape)
        Row(
            Modifier.fillMaxWidth().wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 13.5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
// order Picker ==========================
            Box(
                bg.rippleClickable(enabled = !model.isViewMode) {
                    // Disabled in view mode. Otherwise it replaces the saved answer, which
                    // restarts the effect keyed on answer.value in every row.
                    selectSingleChoice(choice, option)
                },
                Alignment.Center
            ) {
                Text(
                    text = option.order,
                    color = if (isPickerVisible(mutable)) Color.White
                    else Color(0xFF91969F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            Spacer(Modifier.width(12.dp))
            Box(
                modifier = Modifier.weight(1f).wrapContentHeight(),
                Alignment.TopStart
            ) {
                // The text sits 2.5 dp lower than the row top, and its height is capped at the
                // measured height with a 30 dp floor.
                RichTextPlatformView(
                    textState.value,
                    LocalTextStyle.current.copy(color = Color.Black, fontSize = 16.sp),
                    Modifier.padding(top = 5.dp / 2).fillMaxWidth().wrapContentHeight()
                        .requiredHeightIn(20.dp, max(textState.value.height.value, 30.dp))
                        .background(Color.Transparent)
                )
            }
        }
    }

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
        // Each saver kind picks its controls. The text editors for fill-in and open questions are
        // hidden in view mode, where viewModeCompose shows the answers instead, while choice rows
        // stay visible with taps disabled.
        when (saver) {
            is ExamQuestionSaver.Judge -> {
                // One judge row per option in the question's order; the list index keys each row's
                // remembered text.
                for ((index, option) in saver.question.options.withIndex()) {
                    judgeOption(model, index, option, data, saver, state, pagerState, snackBarState, navigator)
                }
            }

            is ExamQuestionSaver.FillIn -> {
                if (!model.isViewMode) {
                    // The question's type name becomes the placeholder hint, and editControllers
                    // supplies one state per blank.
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
                if (!model.isViewMode) {
                    // imageSource fills the thumbnail row and fileSource the attachment rows.
                    // Question-answer, discussion and explanation savers use the same editor with
                    // the same arguments.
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

            is ExamQuestionSaver.Explanation -> {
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

            is ExamQuestionSaver.Comprehensive -> {
                // A comprehensive saver reached through a parent is not expanded and shows a fixed
                // notice instead, so nesting stops after one level.
                if (isInverted) {
                    Text(text = "综合题嵌套综合题是不支持的")
                } else {
                    HorizontalDivider(
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        thickness = 8.dp,
                        color = Color(0xFFF7F7F7),
                    )
                    // Each child gets a label, its own rich-text title and its answer controls,
                    // which are drawn through a recursive loadModel call.
                    saver.question.children.forEachIndexed { index, question ->
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .background(color = Color.White),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // The label joins the 1-based child position and the type name, such
                            // as (2) followed by the name.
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
                            // Keyed on the child position, tid and title, so switching questions
                            // rebuilds the title view.
                            val composeContent = remember(index, tid, title) {
                                return@remember mutableStateOf(
                                    RichTextCompose(
                                        question.data.title,
                                        { list, position -> showImagePreview(data, list, position) },
                                        { openUrl(snackBarState, navigator, it) }
                                    )
                                )
                            }

                            RichTextPlatformView(
                                compose = composeContent.value,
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
                            // isInverted is true here, which is what stops a nested comprehensive
                            // child from expanding.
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

    // Multi-line text answer with uploaded and local image lists and an add-image button.
    @Composable
    fun textEditWithMultipleImage(
        model: MoocExamQuestionViewModel,
        stateOfData: State<ExamQuestionSaver.Companion.MutablePair<TextFieldValue, SnapshotStateList<Pair<Boolean, Pair<String, String>>>>>,
        stateOfTextField: MutableState<TextFieldValue>,
        stateOfNetImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        stateOfNativeImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        ts: ToasterState,
        navigator: Navigator
    ) {
        // The three remember calls have no keys, so this editor keeps the state objects it first
        // received even if the caller later passes others.
        val textState = remember {
            stateOfTextField
        }
        val networkImages = remember {
            stateOfNetImages
        }
        val nativeImages = remember {
            stateOfNativeImages
        }
        val scope = rememberCoroutineScope()
        // isShowPicker decides whether the dialog exists at all; isCollectedFromPicker below
        // decides whether its sheet is unfolded.
        val isShowPicker = remember {
            mutableStateOf(false)
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 13.dp)
                .padding(horizontal = 12.dp)
                .background(color = Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .border(
                        width = 1.dp,
                        color = Color(0xFFF2F2F2),
                        shape = RoundedCornerShape(6.dp),
                    )
                    .clip(shape = RoundedCornerShape(6.dp))
                    .padding(horizontal = 15.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // All edits go through limitTextLength, and the decoration shows the placeholder
                // while keeping at least 100 dp of height.
                BasicTextField(
                    value = textState.getTextFieldValue(),
                    onValueChange = {
                        textState.limitTextLength(it)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    singleLine = false,
                    textStyle = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = LocalTextStyle.current.fontFamily
                    ),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(
                        onDone = { onImeDone(this) }
                    ),
                    visualTransformation = VisualTransformation.None,
                    decorationBox = {
                        this.renderEditorWithPlaceholder(textState, it)
                    },
                )
                // The thumbnail strip is 70 dp high and present only while network images exist;
                // ExamImageItem squares each picture to the row height.
                if (networkImages.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier
                            .height(12.dp)
                    )
                    LazyRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(70.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp)
                    ) {
                        addImageItems(networkImages, this)
                    }
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
                if (nativeImages.isNotEmpty()) {
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                    Column(
                        verticalArrangement = Arrangement.spacedBy(5.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Each local entry is drawn as an attachment row with a delete icon, in
                        // list order.
                        nativeImages.forEachIndexed { index, pair ->
                            BoxWithConstraints(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                            ) {
                                renderRemovableImage(
                                    index = index,
                                    list = nativeImages,
                                    pair = pair,
                                    screen = this@ExamPageScreen,
                                    navigator = navigator,
                                    scope = this
                                )
                            }
                        }
                    }
                    Spacer(
                        modifier = Modifier
                            .height(10.dp)
                    )
                }
                val ps = LocalProgressiveLoadingDialog.current
                // The add button shows while fewer than 9 network images exist and animates away
                // at 9; the sheet counts the same list for its own limit.
                AnimatedVisibility(visible = (networkImages.toList().size < 9)) {
                    AddImageButton(isShowPicker)
                }
                val isCollectedFromPicker = remember {
                    mutableStateOf(false)
                }
                // Both collectors start once, keyed on Unit, and live as long as this editor stays
                // composed; scope is handed in for work they start outside the effect.
                LaunchedEffect(Unit) {
                    collectImageCount(
                        isShowPickerState = isShowPicker,
                        scope = scope,
                        isCollectedFromPickerState = isCollectedFromPicker
                    )
                }
                LaunchedEffect(Unit) {
                    collectPickerVisibility(
                        isCollectedFromPickerState = isCollectedFromPicker,
                        scope = scope,
                        isShowPickerState = isShowPicker
                    )
                }
                // Sequence: the button sets isShowPicker, the dialog is composed with the sheet
                // folded, collectImageCount unfolds it, and a fold from cancel, dismissal or a
                // finished upload lets collectPickerVisibility remove the dialog. Gallery and
                // camera uploads end up in the thumbnail list, and file uploads end up in the
                // attachment rows.
                if (isShowPicker.value) {
                    showPickerDialog(
                        isShowPicker = isShowPicker,
                        isCollectedFromPicker = isCollectedFromPicker,
                        navigator = navigator,
                        model = model,
                        ps = ps,
                        ts = ts,
                        netImages = networkImages,
                        nativeImages = nativeImages
                    )
                }
           }
        }
    }

    /**
     * Builds the your-answer content of a comprehensive question: each supported child gets a
     * label followed by its answers and any attached files. Nested comprehensive and fake children
     * are dropped before numbering, so with children single, comprehensive, judge, the judge
     * answer is labelled (2).
     */
    fun toComplexAnswer(data: Question.Comprehensive): ComplexAnswer {
        return ComplexAnswer().apply {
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
            // Labels are 1-based.
            val startIndex = 1
            children.forEachIndexed { index, pair ->
                val (q, refQuestion) = pair
                val numberX = "(${index + startIndex})"
                // The label is appended without a break, so the first answer follows it directly;
                // a single-choice child with answer B gives (1)B and then a line break.
                append(numberX)
                when (refQuestion) {
                    is Question.Explanation -> {
                        // Images stay in the text because removeImage is false. Entries flagged
                        // false are added as files after the answer text, and the first paragraph
                        // tags are removed from each answer.
                        q.studentAnswerList.forEach { s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, removeImage = false
                            ).let { (html, r) ->
                                val files = r.filter { !(it.first) }.map { it.second }.toList()
                                append(html.replaceFirst("<p>", "").replaceFirst("</p>", ""), "\n<br>")
                                files.indices.forEach {
                                    addFile(files[it])
                                }
                            }
                        }
                    }
                    is Question.Discussion -> {
                        // Discussion children are handled the same way as explanation children.
                        q.studentAnswerList.forEach { s ->
                            ExamQuestionSaver.formatTextWithMultiFiles(
                                s, removeImage = false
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
                                s, removeImage = false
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
                                s, removeImage = false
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
                                // Each blank reads 第n空 with its 1-based number, followed by the
                                // answer without its first paragraph tags and then a line break.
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
                        // Choice answers are joined with spaces, so A and C give A C, and the
                        // child's entry ends with one line break.
                        append(q.studentAnswerList.joinToString(" "), "\n<br>")
                    }
                }
            }
        }
    }

    /**
     * Draws the question header and then the answer controls. taskId carries the title HTML and
     * files carries the attachments as name and URL pairs; the final loadModel call uses the
     * default isInverted false, so a top-level comprehensive question expands.
     */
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
        saver: ExamQuestionSaver,
        moocExamQuestionVm: MoocExamQuestionViewModel
    ) {
        Spacer(Modifier.height(20.dp))
        // Rebuilt only when the title HTML changes; image taps open the previewer and link taps go
        // to openUrl.
        val richTextCompose = remember(taskId) {
            mutableStateOf(RichTextCompose(taskId, { list, i ->
                showImagePreview(data, list, i)
            }) {
                openUrl(state, navigator, it)
            })
        }
        // The cap is the measured height with a 30 dp floor, compared on the raw float and
        // converted back to dp.
        RichTextPlatformView(
            compose = richTextCompose.value,
            style = LocalTextStyle.current.copy(
                color = Color.Black,
                fontSize = 16.sp
            ),
            modifier = Modifier.fillMaxWidth().wrapContentHeight().requiredHeightIn(
                min = 20.dp,
                max = maxOf(richTextCompose.value.height.value.value, 30f).dp
            ).background(Color.Transparent).padding(horizontal = 12.dp)
        )
        // Each attachment sits in its own grey rounded box with 12 dp side padding and 16 dp
        // vertical padding.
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
                    screen.AttachmentItem(filename, furl, navigator, data)
                }
            }
        }

        screen.loadModel(saver, moocExamQuestionVm, data, lazyListState, composePagerState, state, navigator)
    }

    /**
     * Draws one judge option row with a round marker; the selection mark is seeded from the saved
     * answer and refreshed by an effect whenever that answer changes.
     */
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
        // Rebuilt when the order, position or text changes; taps inside the text use clickImages
        // and onClickUrl.
        val fork = remember(number, realIndex, text) {
            mutableStateOf(
                RichTextCompose(
                    text,
                    { list, index -> clickImages(data, list, index) },
                    {
                        onClickUrl(toaster, navigator, it)
                    }
                )
            )
        }
        val selected = remember {
            mutableStateOf(judgeAnswer.answer.value == number)
        }
        // Reading answer.value during composition subscribes this row, so picking any option
        // recomposes every judge row and restarts its effect with the new value.
        val checkAnswer = judgeAnswer.answer.value
        LaunchedEffect(checkAnswer) {
            // JudgeOptionAction is given the saver, this option and the selection state each time
            // the saved answer changes.
            JudgeOptionAction(judgeAnswer, option, selected).invoke()
        }
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 12.dp, vertical = 13.5.dp),
        ) {
            // Taps are disabled in view mode; otherwise a tap replaces the saved judge answer with
            // this option's order through selectOption.
            Box(
                modifier = Modifier
                    .size(32.dp)
                    .let {
                        // Selected rows get a filled blue circle, and the others get a light grey
                        // outline.
                        if (selected.isChecked()) {
                            return@let it.background(Color(0xFF006FFF), CircleShape).clip(CircleShape)
                        } else {
                            return@let it.border(1.dp, Color(0xFFEBEBEB), CircleShape).clip(CircleShape)
                        }
                    }
                    .rippleClickable(enabled = !model.isViewMode, onClick = {
                        selectOption(judgeAnswer, option)
                    }),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    number,
                    color = if (selected.isChecked()) Color.White else Color(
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

    /**
     * 选择面板：图片、拍摄、文件三项与取消；图片满 9 张时不可再选
     */
    @Composable
    private fun FilePickerSheet(
        uploading: MutableState<Boolean>,
        uploadedFiles: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        screen: ExamPageScreen,
        navigator: Navigator,
        model: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        pickerItems: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        scope: AnimatedVisibilityScope
    ) {
        // Only the top two corners are rounded, so the sheet sits flush against the bottom edge.
        val shape = RoundedCornerShape(12.dp, 12.dp)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White, shape)
                .clip(shape)
                .padding(top = 35.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Order matters: the click handler maps index 0, 1 and 2 to gallery, camera and file
            // selection.
            val options = remember {
                listOf(
                    "图片" to Res.drawable.ic_choose_image,
                    "拍摄" to Res.drawable.ic_choose_camera,
                    "文件" to Res.drawable.ic_choose_file
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // All three entries, file selection included, are disabled once pickerItems holds
                // 9 entries.
                options.forEachIndexed { index, (title, painter) ->
                    Column(
                        modifier = Modifier
                            .weight(weight = 1f, fill = true)
                            .wrapContentHeight()
                            .rippleClickable(enabled = pickerItems.toList().size < 9) {
                                // Indices follow the order of options above. Index 1 passes true
                                // so the picker opens as a camera.
                                when (index) {
                                    0 -> screen.openImagePicker(navigator, model, progress, toaster, uploading, pickerItems)
                                    1 -> screen.openImagePicker(navigator, model, progress, toaster, uploading, pickerItems, true)
                                    // File picks go to uploadedFiles, not pickerItems, so they do
                                    // not count toward the 9-entry limit.
                                    2 -> screen.openFileSelector(navigator, model, progress, toaster, uploading, uploadedFiles)
                                }
                            },
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Image(
                            painter = painterResource(painter),
                            contentDescription = null,
                            modifier = Modifier.size(42.dp),
                            contentScale = ContentScale.Fit
                        )
                        Spacer(modifier = Modifier.height(7.dp))
                        Text(
                            text = title,
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            color = Color.Black,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color.Black.copy(alpha = .1f))
            // Cancel only folds the sheet; when opened through showPickerDialog, the dialog is
            // removed afterwards by the watcher on that fold. The bottom padding adds the
            // platform's navigation bar height.
            Text(
                text = "取消",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .rippleClickable { uploading.value = false }
                    .padding(top = 15.dp)
                    .padding(bottom = getPlatform().navigationBarHeight),
                color = Color.Black,
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    /**
     * 选择面板的对话框：isShowPicker 为对话框是否存在，isCollectedFromPicker 为面板是否展开
     */
    @Composable
    private fun showPickerDialog(
        isShowPicker: MutableState<Boolean>,
        isCollectedFromPicker: MutableState<Boolean>,
        navigator: Navigator,
        model: MoocExamQuestionViewModel,
        ps: ProgressState,
        ts: ToasterState,
        netImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        nativeImages: SnapshotStateList<Pair<Boolean, Pair<String, String>>>
    ) {
        // Closing folds the sheet first; collectPickerVisibility then removes the dialog.
        pickerDialog(isCollectedFromPicker, isCollectedFromPicker, navigator, model, ps, ts, nativeImages, netImages)
    }

    /**
     * Unfolds the sheet shortly after the dialog appears.
     */
    private suspend fun collectImageCount(
        isShowPickerState: MutableState<Boolean>,
        scope: CoroutineScope,
        isCollectedFromPickerState: MutableState<Boolean>
    ) {
        // Suspends as long as observeFlag keeps collecting, and is cancelled together with the
        // LaunchedEffect that starts it.
        observeFlag(scope, isShowPickerState, isCollectedFromPickerState)
    }

    /**
     * Removes the dialog once the folded sheet has slid out.
     */
    private suspend fun collectPickerVisibility(
        isCollectedFromPickerState: MutableState<Boolean>,
        scope: CoroutineScope,
        isShowPickerState: MutableState<Boolean>
    ) {
        // drop(1): the first value is the folded state the page starts in, not a fold, so a sheet
        // opened in the first 600 ms is not removed by it.
        snapshotFlow { isCollectedFromPickerState.value }
            .distinctUntilChanged()
            .drop(1)
            .collect(FalseFlagFlowCollector(scope, isShowPickerState))
    }

    private fun selectSingleChoice(choice: ExamQuestionSaver.SingleChoice, option: Question.Option) {
        // Stores the option's order as the one answer, replacing any earlier choice.
        choice.answer.value = option.order
    }

    // Keeps the largest measured height seen so far.
    private fun updateMaxHeight(density: Density, maxHeight: MutableState<Dp>, coordinates: LayoutCoordinates) {
        // Pixels become dp first: on density 2, a 700 px column becomes 350.dp and replaces any
        // smaller stored value, while equal or smaller heights leave it unchanged.
        val height = density.run { coordinates.size.height.toDp() }
        if (height > maxHeight.value) {
            maxHeight.value = height
        }
    }

    /**
     * 作答输入框：为空时显示提示
     */
    @Composable
    private fun ColumnScope.renderEditorWithPlaceholder(state: MutableState<TextFieldValue>, innerTextField: @Composable () -> Unit) {
        // The box keeps at least 100 dp of height, and the placeholder overlays the field only
        // while its text is empty.
        Box(modifier = Modifier.fillMaxWidth().requiredHeightIn(min = 100.dp), contentAlignment = Alignment.TopStart) {
            innerTextField()
            if (state.value.text.isEmpty()) {
                Text("请输入答案", color = Color(0xFF91969F), fontSize = 14.sp)
            }
        }
    }

    /**
     * 已上传图片的缩略图，每张可删除
     */
    private fun addImageItems(images: SnapshotStateList<Pair<Boolean, Pair<String, String>>>, scope: LazyListScope) {
        // Turns each entry (flag, (url, name)) into name paired with url and position, so
        // ExamImageItem reads the URL as item.second.first; (false, (u1, a.png)) at position 0
        // becomes a.png paired with (u1, 0).
        val items = images.mapIndexed { index, (_, image) -> image.second to (image.first to index) }
        // One ExamImageItem serves every row, built again each time the LazyRow content runs.
        val item = ExamImageItem(items, images)
        // Only the count goes to the lazy row, and each row calls the shared item with its own
        // index.
        scope.items(items.size) { index -> item(this, index) }
    }

    /**
     * 已上传的文件，右上角可删除
     */
    @Composable
    private fun renderRemovableImage(
        index: Int,
        list: SnapshotStateList<Pair<Boolean, Pair<String, String>>>,
        pair: Pair<Boolean, Pair<String, String>>,
        screen: ExamPageScreen,
        navigator: Navigator,
        scope: BoxWithConstraintsScope
    ) {
        // Entries are (flag, (path, name)): the name is shown and the path is opened, with the
        // previewer taken from the composition local.
        val (path, name) = pair.second
        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            screen.AttachmentItem(name, path, navigator, MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current)
            // The delete action is remembered per index over the local list and drawn as a 12 dp
            // icon in the top-end corner.
            val removeAction = remember(index) { RemoveItemAction(list, index) }
            Image(
                painterResource(Res.drawable.ic_delete_pic),
                null,
                Modifier.align(Alignment.TopEnd).size(12.dp).rippleClickable(onClick = removeAction),
            )
        }
    }

    @Composable
    override fun modelContent(
        model: ExamQuestionSaver,
        navigator: Navigator,
        width: Dp,
    ) {
        // The pager controller and the previewer come from composition locals declared on
        // MoocExamQuestionScreen.
        val controller = MoocExamQuestionScreen.localHorizontalPagerController.current
        val stateWithData = MoocExamQuestionScreen.LocalPreviewerStateWithDataController.current
        val toaster = LocalToaster.current
        // Without a MoocExamQuestionViewModel under the key parentModel, the safe cast yields null
        // and the screen draws nothing.
        val parentModel = (model.saver["parentModel"] as? MoocExamQuestionViewModel) ?: return
        // The box fills the available size, and its scope is passed on as ModelContentColumn's
        // last argument.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val constraints = this@BoxWithConstraints
            ModelContentColumn(model, this@ExamPageScreen, stateWithData, toaster, navigator,
                controller, parentModel, constraints)
        }
    }

    /**
     * Collects an answer as alternating text and file parts. Callers append text and add files in
     * reading order, and getComplexAnswerList flushes the pending text and files and merges
     * neighbouring text parts. Example: append A, add file f1, append B gives text A, file f1,
     * text B.
     */
    class ComplexAnswer {
        /**
         * Finished parts in order; getComplexAnswerList adds the remaining buffer and queued files
         * before reading them.
         */
        val containers = mutableListOf<AnswerContainer>()
        /**
         * Text gathered since the last file; addFile turns it into a text part before queueing the
         * file.
         */
        var textBuffer = StringBuilder()
        /**
         * Files waiting for the next non-empty append or the final flush, which places them after
         * the text that came before them.
         */
        var pendingFiles: MutableList<Pair<String, String>> = mutableListOf()

        /**
         * A non-empty buffer is closed first, so the file follows the text before it; several
         * files in a row simply queue.
         */
        fun addFile(file: Pair<String, String>) {
            if (textBuffer.isNotEmpty()) {
                containers.add(AnswerContainer.TextContainer(textBuffer.toString()))
                textBuffer = StringBuilder()
            }
            pendingFiles.add(file)
        }

        /**
         * Empty text returns at once, adding no break and flushing no files. Otherwise the text
         * and break go into the buffer, and queued files become file parts now, ahead of the
         * buffered text that is flushed later.
         */
        fun append(text: String, br: String = "") {
            if (text.isEmpty()) return

            textBuffer.append(text)
            if (br.isNotEmpty()) textBuffer.append(br)

            if (pendingFiles.isNotEmpty()) {
                containers.addAll(pendingFiles.map { AnswerContainer.FileContainer(it) })
                pendingFiles = mutableListOf()
            }
        }

        /**
         * A second call returns the same parts, since the buffer and the queue are empty after the
         * first call.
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

            // Consecutive text parts are concatenated, and each file part ends the current text
            // run: text a, text b, file f becomes text ab, file f.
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

        /**
         * Exactly two part kinds exist; RenderComplexType turns text parts into rich text and
         * draws file parts as attachments.
         */
        sealed class AnswerContainer {
            class TextContainer(val text: String) : AnswerContainer()
            class FileContainer(val file: Pair<String, String>) : AnswerContainer()
        }
    }
}
