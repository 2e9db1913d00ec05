package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.dokar.sonner.Toaster
import com.dokar.sonner.rememberToasterState
import com.github.milerex.filepicker.base.uri
import com.zennevex.annotation.Route

import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_delete_pic
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocBridgeDiscussViewModel

/**
 * 过渡作业讨论页
 */
@Suppress("DEPRECATION", "OPT_IN_USAGE")
@Route(path = "mooc_bridge_discuss")
class MoocBridgeDiscussScreen : BasicScreen<MoocBridgeDiscussViewModel>() {

    @Composable
    private fun buildImageItemWithDelete(
        model: MoocBridgeDiscussViewModel,
        controller: SoftwareKeyboardController?,
        data: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
        indices: LazyItemScope,
        index: Int,
    ) {
        // The index must be within model.images. A delete shrinks the list, so each item reads its
        // image fresh rather than holding one.
        val image = model.images[index]
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Coil(
                modifier = Modifier
                    .padding(top = 3.dp, end = 3.dp)
                    .size(52.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .rippleClickable {
                        // The keyboard is hidden first so it does not stay over the full-screen
                        // previewer.
                        controller?.hide()
                        // The whole list is passed with the tapped index so the previewer opens on
                        // this image and can swipe to the others.
                        data.openFiles(model.images, index)
                    },
                model = image.uri()
            )

            // 右上角的删除按钮
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(15.dp)
                    .rippleClickable {
                        // This removes by value, not by index. If the list holds the same image
                        // twice, the first equal entry is removed.
                        model.images.remove(image)
                    },
                painter = painterResource(Res.drawable.ic_delete_pic),
                contentDescription = "删除图片"
            )
        }
    }

    /**
     * The system back path goes through the view model, like the top bar's back button.
     */
    override fun onReturnBack() {
        model.onReturnBack()
    }

    @Composable
    override fun Content(model: MoocBridgeDiscussViewModel, navigator: Navigator) {
        val toaster = rememberToasterState()
        CompositionLocalProvider(
            LocalToaster provides toaster
        ) {
            Toaster(toaster)
        }

        Scaffold(
            topBar = {
                TopBar(
                    modifier = Modifier.zIndex(9f),
                    onBack = { model.onReturnBack(navigator) },
                    content = { Text(text = "互动提问") },
                )
            },
        ) { paddingValues ->
            BoxWithConstraints(
                modifier = Modifier.padding(paddingValues)
                    .fillMaxSize()
            ) {
                modelContent(
                    model = model,
                    navigator = navigator,
                    inputBarHeight = (1683f / 858f * constraints.maxWidth).dp
                )
            }
        }
    }

    /**
     * 主要内容
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun modelContent(
        model: MoocBridgeDiscussViewModel,
        navigator: Navigator,
        inputBarHeight: Dp
    ) {
        val dataState = MoocExamQuestionScreen.Companion.rememberPreviewState()

        // The homework state is narrowed to the bridge work for this examId before it is observed.
        val data by model.homeWork.subscribeAsState(
            transform = { it.bridgeWork(model.examId) })
        // Every state except Success, such as loading or failure, maps to null.
        val item = when (val state = data) {
            is DataState.BridgeWorkState.Success -> state.data
            else -> null
        }

        // While item is null, nothing is drawn under the top bar.
        if (item != null) {
            TeacherAnswerModalContent(item, model, navigator, dataState, inputBarHeight)
        }
    }
}
