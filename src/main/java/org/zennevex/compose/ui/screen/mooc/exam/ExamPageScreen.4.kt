package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Transition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.Toaster
import com.dokar.sonner.ToasterState
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import java.io.File
import kotlin.math.roundToLong
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.getPlatform
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_choose_camera
import org.zennevex.compose.resources.ic_choose_file
import org.zennevex.compose.resources.ic_choose_image
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen.Companion.PreviewerStateWithData
import org.zennevex.compose.ui.view.CornerCanvas
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen : BasicStatelessScreen<ExamQuestionSaver>() {
    @Composable
    override fun renderContent(
        params: ExamQuestionSaver,
        @BasicParams.Router navigator: Navigator,
        transition: Transition<Ui.State>,
        topPadding: Dp,
    ) {
        GlobalData.inner.CompositionLocalProvider {
            with(params) {
                // The view model is keyed to the params, taking the exam and the origin of the
                // step it was opened from.
                val viewModel = rememberParamsViewModel(params = params) {
                    val fromId = step.fromId
                    val fromType = step.fromType
                    MoocExamQuestionViewModel(exam, fromId, fromType, navigator)
                }
                // The previewer starts hidden at index 0.
                val previewState = rememberPreviewerState(PreviewerState(false, 0))
                val previewToasterState = rememberToasterState()
                val pickerVisible = remember { mutableStateOf(false) }
                val imagesToUpload = remember { mutableStateListOf<String>() }
                val filesToUpload = remember { mutableStateListOf<String>() }
                // Back closes the image previewer only while it is showing; otherwise back falls
                // through to the normal screen navigation.
                if (previewState.visible) {
                    BackHandler { previewState.close() }
                }
                // AnimatedContent supplies the AnimatedVisibilityScope that renderContent and the
                // bottom sheet need for their enter and exit animations.
                transition.AnimatedContent(
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    contentAlignment = Alignment.TopStart
                ) {
                    this.renderContent(
                        params = params,
                        visible = previewState,
                        pickerVisible = pickerVisible,
                        navigator = navigator,
                        viewModel = viewModel,
                        progress = progress,
                        toaster = toaster,
                        images = imagesToUpload,
                        files = filesToUpload
                    )
                }
                with(previewState) {
                    SixImagePreviewer(
                        visible = visible,
                        list = images,
                        index = index,
                        choices = choices,
                        typeConfirm = "确定",
                        key = key,
                        onDismiss = { close() },
                        onConfirm = { originList, selectedList ->
                            onConfirm(selectedList)
                        },
                        onChange = { onChange(it) },
                        onLoadMore = null,
                        toaster = previewToasterState
                    )
                }
                // The page toaster may be swiped away; it is drawn after the content so it sits
                // above it.
                Toaster(
                    state = toaster,
                    richColors = true,
                    alignment = Alignment.BottomCenter,
                    swipeToDismiss = true,
                )
                // A separate toaster for the previewer is drawn last so its messages appear above
                // the previewer, and it cannot be swiped, so drags are not taken from the image
                // gestures.
                Toaster(
                    state = previewToasterState,
                    richColors = true,
                    alignment = Alignment.BottomCenter,
                    swipeToDismiss = false,
                )
            }
        }
    }

    /***********************************ContentBody***********************************/
    @Composable
    private fun AnimatedVisibilityScope.renderContent(
        params: ExamQuestionSaver,
        visible: MutableState<Boolean>,
        pickerVisible: MutableState<Boolean>,
        navigator: Navigator,
        viewModel: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        images: SnapshotStateList<String>,
        files: SnapshotStateList<String>
    ) {
        with(viewModel) {
            pickerDialog(
                visible = pickerVisible,
                navigator = navigator,
                viewModel = viewModel,
                progress = progress,
                toaster = toaster,
                previewVisible = visible,
                images = images,
                files = files
            )
        }
        // Starts unspecified; measured attachment items update it as they are laid out.
        val attachMinWidth = remember { mutableStateOf(Dp.Unspecified) }
        // Answers collected from the page are held here and given to start, which reads them from
        // this list.
        val submitList = remember { mutableStateListOf<AnswerSubmit>() }
        with(viewModel) {
            start(attachMinWidth = attachMinWidth, minWidth = minWidth, submitList = submitList)
        }
        ExamPage(
            viewModel = viewModel,
            pickerVisible = pickerVisible,
            imagePickerVisible = visible,
            onActionBarBack = { navigator.onBackWithClear() },
            onAnswerSubmit = { submitList.addAll(it) }
        )
    }

    /**
     * Opens the previewer on the given list at the clicked position.
     */
    fun clickImages(data: MoocExamQuestionScreen.Companion.PreviewerStateWithData, images: List<String>, click: Int) {
        println("clickImages::$images  index:$click")
        data.open(images, click)
    }

    /**
     * Delegates to openSpecifiedUrl with the toaster so failures can be shown to the user.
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
        // The corner graphic shows the uppercased file name while the extension is written over it
        // in white, cut to one line.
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
        // The measured height is what gets stored into the shared minWidth state, so every
        // attachment item is sized from the same value.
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
        when (extension) {
            // A photo opens in the in-app previewer as a one-item list starting at index 0.
            FileConstant.Extension.PHOTO -> previewerState.open(arrayListOf(url), 0)
            FileConstant.Extension.VIDEO, FileConstant.Extension.AUDIO, FileConstant.Extension.OTHER -> {
                // Media and unknown types go to the web view, which receives both the url and a
                // display name.
                navigator.navigateByPath("common_webview", BasicParams.of("url" to url, "name" to filename))
            }
            // Document and archive types are handed to openSpecifiedUrl, which gets the toaster so
            // it can report problems.
            FileConstant.Extension.WORD, FileConstant.Extension.EXCEL, FileConstant.Extension.PDF,
            FileConstant.Extension.PPT, FileConstant.Extension.EXE, FileConstant.Extension.ZIP -> openSpecifiedUrl(url, toaster, navigator)
        }
    }

    @Composable
    fun AttachmentItem(
        url: String,
        filename: String,
        navigator: Navigator,
        previewerState: PreviewerStateWithData,
        minWidth: MutableState<Dp>
    ) {
        // Each item has its own toaster so a message about one attachment shows inside that item.
        val toaster = rememberToasterState()
        val density = LocalDensity.current
        val extension = FileUtil.fileExtension(url)
        Box(
            modifier = Modifier
                .defaultMinSize(minWidth = minWidth.value.takeIf { it.value != Float.MAX_VALUE } ?: Dp.Unspecified)
                .background(shape = RoundedCornerShape(10.dp), color = Color.White)
                .wrapContentSize()
                .rippleClickable { openAttachment(extension, url, previewerState, navigator, filename, toaster) }
                .padding(10.dp)
                .onGloballyPositioned { coordinates -> recordMinWidth(density, coordinates, minWidth) }
        ) {
            AttachmentContent(attachmentContent = filename, attachmentImage = AttachmentImage.KeyValue(url))
            Toaster(
                state = toaster,
                richColors = true,
                alignment = Alignment.BottomCenter,
                swipeToDismiss = false
            )
        }
    }

    private fun openSelectedFiles(images: SnapshotStateList<String>, file: String, size: Double?, attach: MutableState<List<AttachmentViewData>>) {
        // A null size becomes 0, and fractional sizes are rounded, for example 1536.6 becomes
        // 1537.
        val file = ExaminationFile(url = file, filename = File(file).name, suffix = File(file).extension, size = size?.roundToLong() ?: 0L)
        files.add(file)
        images.clear()
    }

    private fun openSelectedImages(images: SnapshotStateList<String>, image: String, size: Double?, attach: MutableState<List<AttachmentViewData>>) {
        val file = ExaminationFile(url = image, filename = File(image).name, suffix = File(image).extension, size = size?.roundToLong() ?: 0L)
        files.add(file)
        images.clear()
    }

    @Composable
    private fun AnimatedVisibilityScope.pickerDialog(
        visible: MutableState<Boolean>,
        navigator: Navigator,
        viewModel: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        previewVisible: MutableState<Boolean>,
        images: SnapshotStateList<String>,
        files: SnapshotStateList<String>
    ) {
        val stateFullPhoto = rememberImagePickerLauncher(
            selectionMode = SelectionMode.Multiple,
            scope = rememberCoroutineScope(),
            resultHandler = ResultsHandler.WithInfo { results ->
                results.forEach {
                    // The limit is checked per result, so a multi-selection stops adding once the
                    // list reaches 9.
                    if(images.toList().size < 9) {
                        openSelectedImages(images = images, image = it.path, size = it.size, attach = viewModel._selectedFiles, )
                    }
                }
            }
        )
        rememberImagePickerLauncher(
            selectionMode = SelectionMode.Single,
            scope = rememberCoroutineScope(),
            resultHandler = ResultsHandler.WithInfo { results ->
                results.forEach {
                    if(images.toList().size < 9) {
                        openSelectedImages(images = images, image = it.path, size = it.size, attach = viewModel._selectedFiles)
                    }
                }
            }
        )
        val filePickerLauncher = rememberFilePickerLauncher(mode = FileKitMode.Multiple(), type = FileKitType.File(), resultHandler = ResultsHandler.WithInfo { results ->
            results.forEach {
                openSelectedFiles(images = files, file = it.path, size = it.size, attach = viewModel._selectedFiles)
            }
        })
        @OptIn(ExperimentalMaterialApi::class)
        val state = rememberBottomSheetState(animationSpec = BottomSheetNotModalDefaults.DraggableAnimationSpec)
        BottomSheet(
            modifier = Modifier.fillMaxWidth(),
            visible = visible,
            state = state,
            scope = this@pickerDialog,
            animationEnter = fadeIn(animationSpec = ALongAnimationSpec) + slideInVertically(animationSpec = ALongAnimationSpec) { it },
            animationExit = fadeOut(animationSpec = ShortAnimationSpec) + slideOutVertically(animationSpec = ShortAnimationSpec) { it / 3 }
        ) {
            // Only the top corners are rounded; clip follows background so ripples stay inside the
            // shape.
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
                    options.forEachIndexed { index, (title, painter) ->
                        Column(
                            modifier = Modifier
                                .weight(weight = 1f, fill = true)
                                .wrapContentHeight()
                                .rippleClickable(enabled = images.toList().size < 9) {
                                    // Indices follow the order of options above; reordering that
                                    // list means changing these branches too. Index 1 passes true
                                    // so the camera path runs with ignoreConfirmResult.
                                    when (index) {
                                        0 -> openImagePicker(navigator, viewModel, progress, toaster, visible, images)
                                        1 -> openImagePicker(navigator, viewModel, progress, toaster, visible, images, true)
                                        2 -> openFileSelector(navigator, viewModel, progress, toaster, visible, files)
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
                // Fixed gap between the option row and the divider above the cancel label.
                Spacer(modifier = Modifier.height(30.dp))
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = Color.Black.copy(alpha = .1f))
                Text(
                    text = "取消",
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .rippleClickable { visible.value = false }
                        .padding(top = 15.dp)
                        .padding(bottom = getPlatform().navigationBarHeight),
                    color = Color.Black,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }

    }

    fun openImagePicker(
        navigator: Navigator,
        viewModel: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        visible: MutableState<Boolean>,
        images: SnapshotStateList<String>,
        ignoreConfirmResult: Boolean = false
    ) {
        // iOS uses the in-app picker screen and gets its result back through navigation; other
        // platforms go through the view model picker.
        if (getPlatform().isIOS) {
            navigator.navigateForResultByName(
                params = "StellaImagePickerScreen",
                navOption = null,
                pageData = StellaPickerType(
                    maxSelectCount = (9 - images.toList().size).takeIf { !ignoreConfirmResult },
                    title = "图片选择",
                    ignoreConfirmResult = ignoreConfirmResult
                )
            ) {
                // The sheet is closed before uploads start, so progress and toasts show over the
                // page rather than under the sheet.
                visible.value = false
                // A result that is not a list of assets is treated as no selection, so nothing is
                // uploaded.
                val results = it as? List<StellaAssetX>
                results?.forEach { asset ->
                    viewModel.uploadImages(path = asset.uri, images = images, progress = progress, toaster = toaster)
                }
            }
        } else {
            // The count passed is the remaining capacity of the 9-image limit, and each returned
            // path is uploaded one by one into the same images list.
            viewModel.startPickImage(selectCount = 9 - images.toList().size, selectionMode = SelectionMode.Multiple, onFinish = {
                visible.value = false
                it.forEach { image -> viewModel.uploadImages(path = image, images = images, progress = progress, toaster = toaster) }
            })
        }
    }

    private fun openFileSelector(
        navigator: Navigator,
        viewModel: MoocExamQuestionViewModel,
        progress: ProgressState,
        toaster: ToasterState,
        visible: MutableState<Boolean>,
        files: SnapshotStateList<String>
    ) {
        if (getPlatform().isIOS) {
            // Files share the same 9-item ceiling as images, counted against the files list only.
            navigator.navigateForResultByName(params = "StellaFileSelectorScreen", navOption = null, pageData = StellaPickerType(maxSelectCount = 9 - files.toList().size)) {
                visible.value = false
                val results = it as? List<StellaFileData>
                results?.forEach { asset ->
                    viewModel.uploadFiles(path = asset.path, files = files, filename = asset.fileSimpleName, ext = asset.fileExtension, progress = progress, toaster = toaster)
                }
            }
        } else {
            // Cancelling also hides the sheet; without onCancel the sheet would stay open after
            // the system picker is dismissed.
            viewModel.startPickFiles(selectCount = 9 - files.toList().size, selectionMode = SelectionMode.Multiple, onFinish = { result ->
                visible.value = false
                result.forEach { image -> viewModel.uploadFiles(path = image, files = files, progress = progress, toaster = toaster) }
            }, onCancel = {
                visible.value = false
            })
        }
    }

}
