package org.zennevex.compose.ui.screen.mooc.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp

import com.dokar.sonner.ToasterState
import com.zennevex.annotation.AssembleType
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.ModuleAssemble
import com.zennevex.annotation.Route
import kotlin.Pair

import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.DialogPropertiesImpl
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.PaddinglessDialog
import org.zennevex.compose.viewModel.mooc.exam.MoocExamQuestionViewModel

@ModuleAssemble(type = AssembleType.DisableAssemble)
@Route(path = "exam_page")
class ExamPageScreen: BasicStatelessScreen<ExamQuestionSaver>() {

    /**
     * Draws a title above rich text content. Image taps open the previewer, and link taps go
     * through the toaster and navigator.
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
            // Keyed on content and key, so the same text under a different key still gets a fresh
            // RichTextCompose rather than reusing the old one.
            val rich = remember(content, key) {
                mutableStateOf(
                    RichTextCompose(
                        content,
                        imageClick = { urls, index ->
                            openPreview(previewerState, urls, index)
                        },
                        linkClick = {
                            onUrlClick2(toaster, navigator, it)
                        },
                    )
                )
            }
            // The measured height of the rich text is read back here so both height limits below
            // track the rendered content; because it is state, a new measurement recomposes this
            // box.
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
        // The result is handed to the upload handler together with the same file list, so the
        // uploaded entry lands in the list that started the pick.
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
        // Only one image comes back per pick. With onlyCamera set, the gallery opens as a camera
        // instead of an image list.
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
        // Dismissing clears only the uploading flag. isShowing is passed to the content and is not
        // reset here.
        PaddinglessDialog(
            onDismissRequest = {
                resetUploadingFlag(isUploading)
            },
            properties = DialogPropertiesImpl(true, true, false, false)
        ) {
            // The screen itself is passed in so the content can call openFileSelector and
            // openImagePicker on it.
            pickerDialogContent(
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
}
