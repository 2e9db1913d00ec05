package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.EaseInOutCubic
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import com.zennevex.annotation.ScreenResult
import java.io.File
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel
import org.zennevex.compose.viewModel.mooc.exam.Question

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen() : BasicStatelessScreen<ExamQuestionSaver>() {

    private fun handleClickUrl(toaster: ToasterState, navigator: Navigator, url: String) {
        println("clickUrl::" + url)
        openSpecifiedUrl(url, toaster, navigator)
    }

    // Removes only the first opening and the first closing paragraph tag
    private fun stripParagraphTags(s: String): CharSequence {
        // For "<p>a</p><p>b</p>" this gives "a<p>b</p>"; later paragraph tags in a multi-paragraph
        // string are kept.
        return s.replaceFirst("<p>", "").replaceFirst("</p>", "")
    }

    private fun toggleOptionSelection(choice: ExamQuestionSaver.MultipleChoice, option: Question.Option) {
        // Toggles membership by order, so clicking a selected option again deselects it;
        // duplicates never enter through this path.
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
        // Results of any other kind, such as a cancel, are ignored and nothing is uploaded.
        if (result is ScreenResult.Data) {
            // The picker returns the path as a String; any other payload type fails this cast at
            // runtime.
            val file = File(result.data as String)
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
        // An empty result leaves the uploading sheet open and adds nothing to the list.
        if (it.isNotEmpty()) {
            disableUploadingPopup(uploading)
            // The first value false marks a single file; the pair holds the returned string and
            // the local file name for display.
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
        // Only gallery results start an upload; other result kinds are ignored.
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
        // An empty result list leaves the uploading sheet open and adds nothing.
        if (it.isNotEmpty()) {
            disableUploadingPopup(uploading)
            // The first value true marks a gallery image; images get an empty name, unlike single
            // files, which carry the local name.
            uploadedFiles.addAll(it.map { true to (it to "") })
        }
    }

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
        // Transparent full-size box so the sheet can sit on top of the page content.
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            contentAlignment = Alignment.TopStart
        ) {
            // Bottom arrangement pins the sheet to the bottom edge of the screen.
            Column(
                modifier = Modifier.align(Alignment.BottomCenter).fillMaxSize(),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                AnimatedVisibility(
                    visible = uploading.value,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                    enter = slideInVertically(
                        animationSpec = tween(
                            durationMillis = 600, delayMillis = 0,
                            easing = EaseInOutCubic
                        )
                    ) {
                        // The lambda returns the full height as the initial offset, so the sheet
                        // starts just below its own bottom edge and slides up into place.
                        it
                    },
                    exit = slideOutVertically(
                        animationSpec = tween(
                            durationMillis = 600, delayMillis = 0,
                            easing = EaseInOutCubic
                        )
                    ) {
                        // Exit mirrors enter: the target offset is the full height, so the sheet
                        // slides down out of view over the same 600 ms.
                        it
                    }
                ) {
                    // The AnimatedVisibility scope is passed on so the sheet can run its own child
                    // animations in step with the slide.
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
}
