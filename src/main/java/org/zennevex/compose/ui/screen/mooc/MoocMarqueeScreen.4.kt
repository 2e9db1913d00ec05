package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.component.discuss.PostListItem
import org.zennevex.compose.component.discuss.ThreadDetailHeader
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.ui.screen.mooc.exam.MoocExamQuestionScreen
import org.zennevex.compose.ui.screen.mooc.exam.openSpecifiedUrl
import org.zennevex.compose.ui.view.CornerCanvas
import org.zennevex.compose.utils.FileConstant
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.getFileExtension
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {
    companion object {
        @Composable
        private fun attachmentLabel(
            attachmentExtension: String,
            content: String,
            scope: BoxWithConstraintsScope
        ) {
            // The corner label shows the extension in upper case, and the Text below draws the
            // content in upper case on one line, ending in an ellipsis when too long.
            CornerCanvas(
                scope,
                attachmentExtension.uppercase()
            )
            Text(
                content.uppercase(),
                Modifier
                    .padding(horizontal = 5.dp)
                    .padding(top = 4.dp)
                    .wrapContentSize(),
                Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp, overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        fun openAttachment(
            path: String, content: String,
            dataWithPreviewer: MoocExamQuestionScreen.Companion.PreviewerStateWithData,
            toaster: ToasterState, navigator: Navigator
        ) {
            // The extension is lowercased and given a leading dot before lookup, so "PNG" and
            // "png" resolve the same way.
            val fileExt = getFileExtension(path).lowercase()
            val ext = FileConstant.getExtensionType(".${fileExt}")
            println("extType::${ext.name}")
            when (ext) {
                // Photos open in the previewer as a one-item list starting at index 0; every other
                // type goes to openSpecifiedUrl.
                FileConstant.Extension.PHOTO -> {
                    // The previewer receives content, not path; path is only used to work out the
                    // extension.
                    dataWithPreviewer.open(arrayListOf(content), 0)
                }

                else -> {
                    openSpecifiedUrl(content, toaster, navigator)
                }
            }
        }

        @Composable
        fun discussComponentList(
            threadInfo: ThreadsDetail.Threads?,
            navigator: Navigator,
            posts: List<ThreadsDetail.Posts.Data>,
            contentVer: MutableState<Size>, contentHor: MutableState<Size>,
            density: Density, model: MoocMarqueeModel, coreModel: MutableState<MoocIndexNode>,
            visibilityScope: AnimatedVisibilityScope
        ) {
            // Nothing renders while threadInfo is null, even when posts is not empty.
            threadInfo?.let {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    ThreadDetailHeader(
                        threads = it, navigator = navigator
                    )
                    HorizontalDivider(Modifier.fillMaxWidth().wrapContentHeight(), thickness = 8.dp, color = Color(0xFFF7F7F7))
                    Column(Modifier.fillMaxWidth().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                        posts.forEachIndexed { idx, postInfo ->
                            key("marquee_post_${postInfo.pid}_${postInfo.createTime}") {
                                val hrz = 12.dp
                                PostListItem(model, postInfo, navigator, hrz, coreModel.value.otherMutableState)
                                // nested shows the first expandedCount replies; when floorData has
                                // fewer items than expandedCount it is empty, so no replies and no
                                // expand link render for that post.
                                val nested =
                                    if (postInfo.floorData.size >= postInfo.expandedCount.value.toInt())
                                        postInfo.floorData.subList(0, postInfo.expandedCount.value.toInt())
                                    else listOf()
                                if (nested.isNotEmpty()) {
                                    nested.forEach { f1 ->
                                        key("marquee_subpost_${f1.pid}_${f1.createTime}") {
                                            PostListItem(model, f1, navigator, 50.dp, coreModel.value.otherMutableState)
                                        }
                                    }
                                    // Only reached when nested is non-empty; the link appears only
                                    // while some replies stay hidden beyond expandedCount.
                                    if (postInfo.floorData.size - postInfo.expandedCount.value.toInt() > 0) {
                                        Box(modifier = Modifier.fillMaxWidth().wrapContentHeight(), contentAlignment = Alignment.CenterStart) {
                                            // Example: 10 replies with expandedCount 4 gives
                                            // totalCount 6, so the label offers 4; with 2 left it
                                            // offers 2.
                                            val totalCount = postInfo.floorData.size - postInfo.expandedCount.value.toInt()
                                            // at most 4 more replies are offered per expansion
                                            val label = "展开" + (if (totalCount >= 4) "4" else "$totalCount") + "条回复"
                                            Text(
                                                label,
                                                Modifier.align(Alignment.CenterStart).padding(start = 50.dp + 38.dp).fillMaxWidth()
                                                    .rippleClickable {
                                                        postInfo.expandFloors()
                                                    },
                                                color = Color(0xFF006FFF),
                                                fontSize = 12.sp,
                                                textAlign = TextAlign.Start
                                            )
                                        }
                                    }
                                }

                                // The last post's divider runs from the start edge; every other
                                // divider is indented 50.dp to match the reply column.
                                HorizontalDivider(
                                    Modifier.padding(
                                        start = if (idx == posts.size - 1) 0.dp else 50.dp,
                                        top = 20.dp,
                                        end = hrz
                                    ).fillMaxWidth().wrapContentHeight(),
                                    thickness = 1.dp,
                                    color = Color(0xFFF7F7F7)
                                )
                            }
                        }
                        Spacer(Modifier.height(20.dp))
                        // Both measured sizes must be known before padding is added; while either
                        // is still Size.Unspecified no extra spacer is composed.
                        if (contentVer.value != Size.Unspecified && contentHor.value != Size.Unspecified) {
                            Spacer(modifier = Modifier.height(
                                with(density) {
                                    // Pixel heights are turned into dp with the given density;
                                    // example: at density 2, heights of 300px and 100px give
                                    // 200.dp.
                                    contentVer.value.height.toDp() + contentHor.value.height.toDp()
                                }
                            ))
                        }
                    }
                }
            }
        }

        @Composable
        private fun videoIconButton(
            playing: MutableState<Boolean>,
            videoCurrMills: MutableState<Boolean>,
            visibilityScope: AnimatedVisibilityScope
        ) {
            IconButton(
                onClick = {
                    toggleWhenIdle(playing, videoCurrMills)
                },
                modifier = Modifier.size(30.dp),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = Color.White
                ), content = cdnIconContent
            )
        }


        /**
         * The toggle is shown only while play is false and fades out over 700 ms once playback
         * starts.
         */
        @Composable
        fun RowScope.videoToggleVisibility(play: MutableState<Boolean>, toaster: MutableState<Boolean>) =
            AnimatedVisibility(
                visible = !play.value,
                modifier = Modifier.size(30.dp),
                enter = fadeIn(),
                exit = fadeOut(animationSpec = tween(durationMillis = 700))
            ) {
                // The arguments are handed to videoIconButton in swapped order: toaster goes to
                // playing and play goes to videoCurrMills.
                videoIconButton(toaster, play, this)
            }

        @Composable
        fun renderScreen(screen: MoocMarqueeScreen, path: String, uri: String, type: String, navigator: Navigator) =
            screen.attachmentItem(path, uri, type, navigator)
    }
}
