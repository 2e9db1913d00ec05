/*
 * Runs an exam paper as a horizontal pager of question pages, each an ExamPageScreen built over
 * one entry of model.pagerSaver, with previous/next/submit buttons below and an answer-sheet
 * action in the top bar. model.currentQuestionIndex is the shared position: effects move the pager
 * when it changes, move it when the pager is swiped, and save the paper on each change. Submitting
 * is a request flag: the button raises submitRequest, SubmitPaperCollector collects its changes,
 * and submitPaper clears the flag before committing through the view model. The view model asks
 * for alerts through the paperDialog pair. The companion holds the image-previewer state that
 * pages reach through a composition local and PreviewerHost draws.
 */
package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.geometry.Size
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import com.jvziyaoyao.scale.image.previewer.ImagePreviewer
import com.jvziyaoyao.scale.zoomable.previewer.rememberPreviewerState
import java.io.File
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.ComposePagerState
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import kotlinx.coroutines.launch
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel.Companion.PaperDialog

/**
 * 考试答题页（路由 mooc_exam_question）
 * 每道题是一页 ExamPageScreen（以 ExamQuestionSaver 为 ViewModel），页间左右滑动；
 * 伴生对象里是各页面共用的图片预览器状态
 */
@Route(path = "mooc_exam_question")
class MoocExamQuestionScreen : BasicScreen<MoocExamQuestionViewModel>() {

    /**
     * Set once the screen is shown; the question pager fades in on it.
     */
    private val transitionState = mutableStateOf(false)

    /**
     * Setting true makes the pager fade in on the next composition; the pager stays hidden while
     * the flag is false.
     */
    fun transitionAnimation(enable: Boolean) {
        transitionState.value = enable
    }

    /**
     * Set by the submit button, consumed by SubmitPaperCollector.
     */
    private val submitRequest = mutableStateOf(false)

    /**
     * Wraps super.Content in the providers, so modelContent and every question page read this
     * screen's previewer and pager state. PreviewerHost is composed after the screen, so it is
     * drawn above it.
     */
    @Composable
    override fun Content(model: MoocExamQuestionViewModel, navigator: Navigator) {
        // This screen draws its own previewer, so images opened from its pages show above them.
        val previewer = remember { PreviewerStateWithData(mutableStateListOf(), mutableStateListOf()) }
        // The pager state is created here rather than in modelContent, so the same state reaches
        // modelContent and the pages through localHorizontalPagerController.
        val pagerState = rememberComposePagerState()
        CompositionLocalProvider(
            LocalPreviewerStateWithDataController provides previewer,
            localHorizontalPagerController provides pagerState,
        ) {
            super.Content(model, navigator)
            PreviewerHost(previewer)
        }
    }

    /**
     * 答题卡
     */
    @Composable
    override fun actions(scope: RowScope, model: MoocExamQuestionViewModel, navigator: Navigator) {
        // Hidden until the paper is loaded, since the sheet lists the loaded questions.
        if (model.data.isEmpty()) return
        // The answer sheet gets the same view model through navigateWithState, so answers and the
        // index are shared with it.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .rippleClickable { navigator.navigateWithState("answer_sheet", model) }
                .padding(horizontal = 12.dp),
            contentAlignment = Alignment.Center
        ) {
            Text("答题卡", color = Color(0xFF333333), fontSize = 15.sp)
        }
    }

    /**
     * Leaving while answering saves the paper first; view mode has nothing to save.
     */
    override suspend fun onBackPressed(model: MoocExamQuestionViewModel, navigator: Navigator): Boolean {
        // The save is finished before the method returns, so the paper is stored before the screen
        // is left.
        if (!model.isViewMode) {
            model.safePaper()
        }
        return true
    }

    @Composable
    override fun modelContent(model: MoocExamQuestionViewModel, navigator: Navigator, topPadding: Dp) {
        // A scope tied to this composition, handed to QuestionIndexWatcher for the saves it
        // starts.
        val scope = rememberCoroutineScope()
        val toaster = LocalToaster.current
        val progress = LocalProgressiveLoadingDialog.current
        val alert = LocalAlertDialog.current
        val pagerState = localHorizontalPagerController.current
        val focusManager = LocalFocusManager.current
        // Set by watchPaperDialog and cleared by the effect that shows the dialog. Its flips are
        // the key that reruns that effect.
        val dialogVisible = remember { mutableStateOf(false) }

        LaunchedEffect(Unit) {
            startTransition(this@MoocExamQuestionScreen)
        }
        // Saves the paper whenever the shown question changes.
        LaunchedEffect(model) {
            QuestionIndexWatcher(model, scope).watch()
        }
        // Index set elsewhere (answer sheet, buttons) moves the pager ...
        LaunchedEffect(model, pagerState) {
            syncPagerIndex(model, pagerState)
        }
        // ... and a swipe moves the index.
        LaunchedEffect(model, pagerState) {
            PagerSelectionFlowJob(pagerState, model, focusManager).collectPageChanges()
        }
        LaunchedEffect(model) {
            watchPaperDialog(model.paperDialog, dialogVisible)
        }
        LaunchedEffect(model) {
            // snapshotFlow emits the current flag and then each changed value, so the collector
            // sees false first, then true on a press.
            snapshotFlow { submitRequest.value }
                .collect(SubmitPaperCollector(this@MoocExamQuestionScreen, model, toaster, progress, model.paperDialog, navigator))
        }
        // Shows the dialog the view model asked for once watchPaperDialog made it visible.
        LaunchedEffect(dialogVisible.value) {
            if (dialogVisible.value) {
                // The dialog is read before the pair is reset; read after the reset, it would
                // always be NotShow.
                val dialog = model.paperDialog.value.second
                // Clearing the flag and the pair before showing means a later request raises them
                // again, and the same dialog is not shown twice.
                dialogVisible.value = false
                model.paperDialog.value = false to PaperDialog.NotShow
                showPaperDialog(dialog, alert, navigator)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = topPadding)
                .background(Color.White)
                .pointerInput(Unit, ClearFocusPointerHandler(focusManager)),
        ) {
            // The weight gives the pager all the height above the divider and the bottom bar.
            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // Until pagerSaver has entries, a spinner stands in for the pager.
                if (model.pagerSaver.isEmpty()) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                } else {
                    androidx.compose.animation.AnimatedVisibility(visible = transitionState.value, enter = fadeIn()) {
                        ComposePager(
                            pageCount = model.pagerSaver.size,
                            composePagerState = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            pageContent = {
                                val saver = model.pagerSaver.getOrNull(index)
                                if (saver != null) {
                                    // Keyed on saver, so each page object survives recomposition,
                                    // and a changed entry builds a new page with its view model
                                    // injected before Content runs.
                                    val page = remember(saver) {
                                        ExamPageScreen().apply { injectViewModel(saver) }
                                    }
                                    page.Content(saver, navigator)
                                }
                            },
                        )
                    }
                }
            }
            HorizontalDivider(thickness = 1.dp, color = Color(0xFF000000).copy(alpha = 0.05f))
            bottomBar(model, pagerState)
        }
    }

    /**
     * 上一题 / 下一题 / 交卷
     */
    @Composable
    private fun bottomBar(model: MoocExamQuestionViewModel, pagerState: ComposePagerState) {
        // Both values are read on each composition, so the buttons and the counter follow index
        // changes from any source.
        val count = model.pagerSaver.size
        val index = model.currentQuestionIndex.value
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 16.dp, vertical = 9.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Moving the index is enough here; the pager follows it through syncPagerIndex.
            bottomButton("上一题", enabled = index > 0) {
                model.currentQuestionIndex.value = index - 1
            }
            Text(
                text = if (count == 0) "" else "${index + 1}/$count",
                color = Color(0xFF91969F),
                fontSize = 14.sp,
            )
            // Only the last question lacks "下一题". With count 10, index 9 fails 9 < 9 and falls
            // through to submit or the spacer.
            if (index < count - 1) {
                bottomButton("下一题", enabled = true) {
                    model.currentQuestionIndex.value = index + 1
                }
            } else if (!model.isViewMode) {
                // With no questions, index 0 < -1 is false too, so this branch shows, but
                // disabled.
                bottomButton("交卷", enabled = count > 0) {
                    submitRequest.value = true
                }
            } else {
                // In view mode an empty 88.dp slot, the same width as a button, keeps the counter
                // centred under SpaceBetween.
                Spacer(modifier = Modifier.width(88.dp))
            }
        }
    }

    @Composable
    private fun bottomButton(text: String, enabled: Boolean, onClick: () -> Unit) {
        // Clip comes before the click, so the ripple stays inside the pill shape; a disabled
        // button ignores taps.
        Box(
            modifier = Modifier
                .width(88.dp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(19.dp))
                .background(if (enabled) Color(0xFF006FFF) else Color(0xFFEBEBEB), RoundedCornerShape(19.dp))
                .rippleClickable(enabled = enabled, onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(text, color = if (enabled) Color.White else Color(0xFF91969F), fontSize = 15.sp)
        }
    }

    private fun showPaperDialog(dialog: PaperDialog, alert: AlertProgressState, navigator: Navigator) {
        // NotComplete submits only after the user confirms, through the dialog's own safePaper.
        // ScoreRequired only informs. ScoreByObjective leaves the screen once the alert is
        // dismissed.
        when (dialog) {
            is PaperDialog.NotShow -> Unit
            is PaperDialog.NotComplete -> alert.show(
                message = "还有${dialog.count}道题未作答，确定交卷吗？",
                callback = { confirm -> if (confirm) dialog.safePaper() },
                useCancelButton = true,
                confirmButtonConfig = { it.text = "交卷" },
            )
            is PaperDialog.ScoreRequired -> alert.show(
                message = "本次得分${dialog.score}分，需达到${dialog.requiredScore}分才能提交",
                callback = {},
            )
            is PaperDialog.ScoreByObjective -> alert.show(
                message = "客观题得分${dialog.objectiveScore}分",
                callback = { navigator.pop() },
            )
        }
    }

    /**
     * 交卷：先做人机验证，提交成功后返回考试页
     */
    suspend fun submitPaper(
        viewModel: MoocExamQuestionViewModel,
        toasterState: ToasterState,
        progressState: ProgressState,
        dialogState: MutableState<Pair<Boolean, PaperDialog>>,
        navigator: Navigator,
    ) {
        // The flag is cleared first, so the next press changes it from false to true again and
        // snapshotFlow emits once more.
        submitRequest.value = false
        // verify is invoked through shouldJump with the callback commitPaper passes in.
        val verify = SubmitPaperAfsCheck(navigator)
        viewModel.commitPaper(
            toaster = toasterState,
            progressiveDialog = progressState,
            exitCallback = { navigator.pop() },
            pairDialog = dialogState,
            shouldJump = { callback -> verify(callback) },
        )
    }

    companion object {

        /**
         * 图片预览器的状态与它展示的数据
         * images 为网络图片地址，files 为本地文件，两者一次只用一个
         * 预览器本身由 PreviewerHost 绘制，state.visible 为请求的显示状态
         */
        class PreviewerStateWithData(
            val images: MutableList<String>,
            val files: MutableList<File>,
        ) {

            class State {
                /**
                 * Requested visibility; open sets it, close and a drag-down on the previewer clear it.
                 */
                var visible by mutableStateOf(false)
                    /**
                     * The setter is internal, so code outside the module reads visibility but
                     * changes it only through open, openFiles and close.
                     */
                    internal set

                /**
                 * Page the previewer opens on.
                 */
                var index by mutableIntStateOf(0)
                    internal set

                /**
                 * True while the drawn previewer is on screen (its closing animation included).
                 */
                internal var shown by mutableStateOf(false)
            }

            /**
             * There is one State per previewer data, read by both open and the drawn Previewer.
             */
            val state = State()

            /**
             * Number of pages: the local files when they were given, else the image addresses.
             */
            val count: Int
                get() = if (files.isNotEmpty()) files.size else images.size

            /**
             * 以网络图片打开预览，从 index 开始
             */
            fun open(list: List<String>, index: Int) {
                // A copy is taken first, since callers may pass this state's own list.
                val copy = list.toList()
                // Files are cleared first because count prefers files, so leftover files would
                // hide the new images.
                files.clear()
                images.clear()
                images.addAll(copy)
                show(index)
            }

            /**
             * 以本地文件打开预览，从 index 开始
             */
            fun openFiles(files: List<File>, index: Int) {
                // The copy is taken before either list is cleared, since callers may pass
                // this.files itself.
                val copy = files.toList()
                images.clear()
                this.files.clear()
                this.files.addAll(copy)
                show(index)
            }

            private fun show(index: Int) {
                // An empty list has nothing to show, so the previewer stays closed.
                if (count == 0) return
                // The page is clamped to the list: index 7 with 3 images opens page 2, and -1
                // opens page 0.
                state.index = index.coerceIn(0, count - 1)
                state.visible = true
            }

            /**
             * 关闭预览，等到预览器退出后返回
             */
            suspend fun close() {
                // Only the request is cleared here; the drawn Previewer reacts to it and closes
                // with its animation.
                state.visible = false
                // Without a drawn previewer shown stays false, so this returns at once.
                snapshotFlow { state.shown }.first { !it }
            }
        }

        /**
         * 当前页面的图片预览器；没有页面提供时为全局共用的一个
         */
        val LocalPreviewerStateWithDataController: ProvidableCompositionLocal<PreviewerStateWithData> =
            staticCompositionLocalOf { sharedPreviewerStateWithData }

        /**
         * 题目分页器，由 MoocExamQuestionScreen 提供给各题页面
         */
        val localHorizontalPagerController: ProvidableCompositionLocal<ComposePagerState> =
            staticCompositionLocalOf { error("No ComposePagerState provided") }

        /**
         * The fallback for screens that provide no previewer of their own, shared by all of them.
         */
        private val sharedPreviewerStateWithData =
            PreviewerStateWithData(mutableStateListOf(), mutableStateListOf())

        /**
         * 绘制 data 的图片预览器（铺满父布局，需放在页面内容之上）
         */
        @Composable
        fun PreviewerHost(data: PreviewerStateWithData = LocalPreviewerStateWithDataController.current) {
            // Drawn only while asked for or still on screen, so a page with no image open carries
            // no previewer.
            if (data.state.visible || data.state.shown) Previewer(data)
        }

        @Composable
        private fun Previewer(data: PreviewerStateWithData) {
            // pageCount is a lambda, so it reads data.count each time and sees list changes made
            // after open.
            val previewerState = rememberPreviewerState(pageCount = { data.count })
            // Follows the requested visibility: open on the requested page, or close.
            LaunchedEffect(data.state.visible) {
                // The pager scrolls to the requested page before opening. The visible check keeps
                // a rerun from reopening a previewer that is already shown.
                if (data.state.visible) {
                    if (!previewerState.visible) {
                        previewerState.scrollToPage(data.state.index)
                        previewerState.open(data.state.index)
                    }
                } else if (previewerState.visible) {
                    // Closes only a previewer that is drawn as visible, so a request made while it
                    // is already closed does nothing.
                    previewerState.close()
                }
            }
            // Reports the drawn state back; a drag-down closes the previewer without close().
            LaunchedEffect(previewerState) {
                // drop(1) skips the initial value, so shown changes only on a real open or close.
                // A closed previewer also clears visible, and once both are false PreviewerHost
                // stops drawing it.
                snapshotFlow { previewerState.visible }.drop(1).collect { visible ->
                    data.state.shown = visible
                    if (!visible) data.state.visible = false
                }
            }
            ImagePreviewer(
                state = previewerState,
                imageLoader = { page ->
                    val model: Any? = data.files.getOrNull(page) ?: data.images.getOrNull(page)
                    val painter = rememberAsyncImagePainter(model = model)
                    val painterState by painter.state.collectAsState()
                    when (painterState) {
                        is AsyncImagePainter.State.Success -> Pair(painter, painter.intrinsicSize)
                        // Null keeps the library's loading placeholder on the page.
                        else -> Pair(null, null as Size?)
                    }
                },
            )
        }
    }
}
