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

/**
 * 考试答题页（路由 mooc_exam_question）
 * 伴生对象里是各页面共用的图片预览器状态
 */
class MoocExamQuestionScreen {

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
                files.clear()
                images.clear()
                images.addAll(copy)
                show(index)
            }

            /**
             * 以本地文件打开预览，从 index 开始
             */
            fun openFiles(files: List<File>, index: Int) {
                val copy = files.toList()
                images.clear()
                this.files.clear()
                this.files.addAll(copy)
                show(index)
            }

            private fun show(index: Int) {
                // An empty list has nothing to show, so the previewer stays closed.
                if (count == 0) return
                state.index = index.coerceIn(0, count - 1)
                state.visible = true
            }

            /**
             * 关闭预览，等到预览器退出后返回
             */
            suspend fun close() {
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

        private val sharedPreviewerStateWithData =
            PreviewerStateWithData(mutableStateListOf(), mutableStateListOf())

        /**
         * 绘制 data 的图片预览器（铺满父布局，需放在页面内容之上）
         */
        @Composable
        fun PreviewerHost(data: PreviewerStateWithData = LocalPreviewerStateWithDataController.current) {
            val previewerState = rememberPreviewerState(pageCount = { data.count })
            // Follows the requested visibility: open on the requested page, or close.
            LaunchedEffect(data.state.visible) {
                if (data.state.visible) {
                    if (!previewerState.visible) {
                        previewerState.scrollToPage(data.state.index)
                        previewerState.open(data.state.index)
                    }
                } else if (previewerState.visible) {
                    previewerState.close()
                }
            }
            // Reports the drawn state back; a drag-down closes the previewer without close().
            LaunchedEffect(previewerState) {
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
