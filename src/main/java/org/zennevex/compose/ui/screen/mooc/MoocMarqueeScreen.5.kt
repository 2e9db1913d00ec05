package org.zennevex.compose.ui.screen.mooc

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import norderio.videoplayer.model.selectedSpeedButtonColor
import norderio.videoplayer.model.selectedTextColor
import norderio.videoplayer.model.unselectedSpeedButtonColor
import norderio.videoplayer.model.unselectedTextColor
import norderio.videoplayer.ui.component.PlayerSpeedButton
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.utils.keyboard.switchIosKeyboardBehavior
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    // Reveals up to four more floors of a post at a time
    private fun loadMoreFloors(data: ThreadsDetail.Posts.Data) {
        // This is the count of floors not yet revealed; with 10 floors and 8 shown it is 2, so
        // only 2 are added and expandedCount never exceeds the floor count.
        val currentSize = data.floorData.size - data.expandedCount.value
        if (currentSize >= 4) {
            data.expandedCount.value += 4
        } else {
            data.expandedCount.value += currentSize
        }
    }

    // Flips the flag unless it is locked
    private fun toggleUnlessLocked(locked: MutableState<Boolean>, flag: MutableState<Boolean>) {
        // While locked, the flag keeps its current value and no toggle is recorded.
        if (locked.value) return
        flag.value = !flag.value
    }

    /**
     * Turns the behaviour off when the effect enters; the dispose block does nothing, so it is not
     * switched back on when the effect leaves.
     */
    private fun DisposableEffectScope.disableIosKeyboardBehavior(activity: Activity): DisposableEffectResult {
        switchIosKeyboardBehavior(activity, false)
        return onDispose { }
    }

    @Composable
    private fun speedPickerComponent(
        node: MutableState<MoocIndexNode>,
        refreshKey: MutableState<Any>,
        controller: VideoPlayerController,
        show: MutableState<Boolean>
    ) {
        // The backdrop fades in and out separately from the sliding panel, with a longer 700 ms
        // fade-out, so the dim layer lingers briefly after the panel has gone.
        AnimatedVisibility(
            visible = show.value,
            modifier = Modifier.Companion.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut(tween(700))
        ) {
            // Dimmed backdrop behind the picker
            Box(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            )
        }
        // Both slide lambdas return the full width, so the panel enters from and leaves to the
        // right edge.
        AnimatedVisibility(
            visible = show.value,
            modifier = Modifier.Companion.fillMaxSize(),
            enter = slideInHorizontally(tween(500)) { it },
            exit = slideOutHorizontally(tween(500)) { it }
        ) {
            // A tap anywhere on the full-screen layer closes the picker, which is how it is
            // dismissed outside the buttons.
            Box(
                modifier = Modifier.Companion
                    .fillMaxSize()
                    .rippleClickable {
                        show.value = false
                    },
                contentAlignment = Alignment.Companion.TopStart
            ) {
                Column(
                    modifier = Modifier.Companion.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Companion.Start
                ) {
                    Row(
                        modifier = Modifier.Companion.fillMaxSize(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Companion.CenterVertically
                    ) {
                        // This cast throws if the node's data is not a UnitCourseItem.
                        val videoPlayList = (node.value.data as UnitCourseItem).videoPlayList
                        // 整体包上一个居右、垂直居中的列
                        Column(
                            modifier = Modifier.Companion
                                .fillMaxHeight()
                                .padding(horizontal = 35.dp),
                            verticalArrangement = Arrangement.spacedBy(
                                15.dp,
                                alignment = Alignment.Companion.CenterVertically
                            ),
                            horizontalAlignment = Alignment.Companion.Start
                        ) {
                            // Labels are positional, so the first entry is "cdn1", the second
                            // "cdn2", and so on; a snapshot list lets later edits redraw the
                            // buttons.
                            val selfRef =
                                remember {
                                    val speeds =
                                        videoPlayList.mapIndexed { index, videoPlay -> "cdn${index + 1}" to videoPlay }
                                    mutableStateListOf(*speeds.toTypedArray())
                                }
                            // Re-runs whenever refreshKey changes, so bumping that key re-patches
                            // the remembered list after the node's URLs are updated; the list
                            // itself is built once and is not rebuilt for a new node.
                            LaunchedEffect(refreshKey.value) {
                                videoComponentEffect(node, selfRef)
                            }
                            for (cdn in selfRef) {
                                PlayerSpeedButton(
                                    cdn.first,
                                    28.dp,
                                    if (controller.extra.value == cdn.second.sourceName) selectedSpeedButtonColor else unselectedSpeedButtonColor,
                                    if (controller.extra.value == cdn.second.sourceName) selectedTextColor else unselectedTextColor
                                ) {
                                    // The source is changed first and extra is set afterwards, so
                                    // the highlight moves only after the switch is requested; the
                                    // picker then closes.
                                    controller.changeSource(VideoSource.Url(cdn.second.source))
                                    controller.extra.value = cdn.second.sourceName
                                    show.value = false
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun videoComponentEffect(
        node: MutableState<MoocIndexNode>,
        selfRef: SnapshotStateList<Pair<String, UnitCourseItem.VideoPlay>>
    ) {
        // Entries whose source lacks "http" (any case) are swapped for the vUrl at the same index,
        // so vUrl is expected to be at least as long as the list once it is non-empty.
        if ((node.value.data as UnitCourseItem).vUrl.isNotEmpty()) {
            selfRef.forEachIndexed { index, pair ->
                if ("http" !in pair.second.source.lowercase()) {
                    pair.second.source = (
                            node.value.data as UnitCourseItem
                            ).vUrl[index]
                }
            }
        }
    }

}
