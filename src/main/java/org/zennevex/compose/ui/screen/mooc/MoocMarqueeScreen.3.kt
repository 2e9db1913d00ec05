package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.zennevex.compose.base.RichTextCompose
import org.zennevex.compose.base.RichTextPlatformView
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.ThreadsDetail
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.view.subtitles.SubtitleView
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.StorageLauncher
import org.zennevex.compose.utils.keyboard.KeyboardHeightNotification
import org.zennevex.compose.utils.keyboard.PlatformKeyboardHeightObserver
import org.zennevex.compose.utils.showToast
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    companion object {
        fun hideKeyboardAndStopObserving(
            shouldIgnoreKeyboardChange: MutableState<Boolean>,
            softwareKeyboardController: SoftwareKeyboardController?,
            keyboardHeightObserver: PlatformKeyboardHeightObserver,
            observingKeyboardHeight: MutableState<Boolean>,
        ) {
            // The ignore flag is raised before the keyboard is hidden, so it is already true when
            // the resulting height change arrives. Observation is then stopped, and the observing
            // flag is cleared last to match.
            shouldIgnoreKeyboardChange.value = true
            softwareKeyboardController?.hide()
            keyboardHeightObserver.stopObserving()
            observingKeyboardHeight.value = false
        }

        fun popWithVideoPause(navigator: Navigator, model: MoocMarqueeModel) {
            // When the navigator cannot pop, this returns without pausing, so the video keeps
            // playing on a screen that stays visible.
            if (!navigator.canPop) return
            // The pause is written before pop() so playback stops while this screen is still
            // current. A null controller skips the pause but the pop still happens.
            model.videoController?.isPause?.value = true
            navigator.pop()
        }

        fun handleFullScreenBack(
            isFullScreen: Boolean,
            model: MoocMarqueeModel,
            scope: CoroutineScope,
            screen: MoocMarqueeScreen,
            navigator: Navigator,
            showExitStudyAlert: () -> Unit,
        ) {
            if (isFullScreen) {
                // The controller is asserted non-null here, so full screen must only be reported
                // while a video controller exists. Leaving full screen takes the place of the back
                // action. The top bar action runs only when not in full screen.
                model.videoController!!.isFullScreen.value = false
            } else {
                // TopBarActionOne is started on the given scope rather than called directly, so
                // the back handler returns at once.
                scope.launch {
                    screen.TopBarActionOne(model, navigator) {
                        showExitStudyAlert()
                    }
                }
            }
        }

        fun captureHeightDp(state: MutableState<Dp>, density: Density, size: IntSize) {
            // Converts the measured pixel height to dp with the current density. For example, 300
            // px at density 2.0 gives 150.dp.
            state.value = with(density) { size.height.toDp() }
        }

        @Composable
        fun renderBottomBar(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MutableState<MoocIndexNode>,
            type: MutableState<Int>,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            heightObserver: PlatformKeyboardHeightObserver?,
            showKeyboard: MutableState<Boolean>,
            initHeight: Float,
            closeKeyboard: (Boolean) -> Unit,
        ) {
            screen.animationReplay(
                scope = scope,
                node = node,
                type = type,
                textHeight = textHeight,
                textWidth = textWidth,
                heightObserver = heightObserver,
                showKeyboard = showKeyboard,
                initHeight = initHeight,
                closeKeyboard = closeKeyboard,
            )
        }

        fun launchTopBarAction(
            scope: CoroutineScope,
            screen: MoocMarqueeScreen,
            model: MoocMarqueeModel,
            navigator: Navigator,
            showExitStudyAlert: () -> Unit,
        ) {
            // Runs TopBarActionTwo on the given scope and hands it the exit alert callback
            // unchanged.
            scope.launch {
                screen.TopBarActionTwo(model, navigator) {
                    showExitStudyAlert()
                }
            }
        }

        fun navigateToDiscussNote(navigator: Navigator, model: MoocMarqueeModel) {
            navigator.navigateByPath(
                "discuss_note", BasicParams.of(
                    "cid" to model.cid,
                    "catalogId" to model.catalogId,
                    "modelType" to 10,
                )
            )
        }

        fun navigateToNote(navigator: Navigator, model: MoocMarqueeModel) {
            navigator.navigateByPath(
                "note", BasicParams.of(
                    "cid" to model.cid,
                    "catalogId" to model.catalogId,
                )
            )
        }

        @Composable
        fun renderSectionContent(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MoocIndexNode,
            model: MoocMarqueeModel,
            type: MoocIndexNode.SectionType,
            updateIndex: MutableState<Int>,
            initHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            anchorHeight: Float,
        ) {
            screen.buildNodeBottomTool(
                scope = scope,
                node = node,
                model = model,
                type = type,
                updateIndex = updateIndex,
                initHeight = initHeight,
                textHeight = textHeight,
                textWidth = textWidth,
                anchorHeight = anchorHeight,
            )
        }

        @Composable
        fun renderHeaderContent(
            screen: MoocMarqueeScreen,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            navigator: Navigator,
            updateIndex: MutableState<Int>,
            bannerHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
        ) {
            // renderHeaderContent and renderHeaderBody forward the same arguments to buildNode, so
            // both render identically.
            screen.buildNode(
                index = index,
                model = model,
                navigator = navigator,
                updateIndex = updateIndex,
                bannerHeight = bannerHeight,
                textHeight = textHeight,
                textWidth = textWidth,
            )
        }

        @Composable
        fun renderHeaderBody(
            screen: MoocMarqueeScreen,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            navigator: Navigator,
            updateIndex: MutableState<Int>,
            bannerHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
        ) {
            screen.buildNode(
                index = index,
                model = model,
                navigator = navigator,
                updateIndex = updateIndex,
                bannerHeight = bannerHeight,
                textHeight = textHeight,
                textWidth = textWidth,
            )
        }

        @Composable
        fun renderSectionEntry(
            screen: MoocMarqueeScreen,
            node: MoocIndexNode,
            index: MutableState<MoocIndexNode>,
            model: MoocMarqueeModel,
            catalog: Any,
            type: MoocIndexNode.SectionType,
            idx: MutableState<Int>,
            navigator: Navigator,
            initHeight: Float,
        ) {
            screen.testComponent(
                node = node,
                index = index,
                model = model,
                catalog = catalog,
                type2 = type,
                idx = idx,
                navigator = navigator,
                initHeight = initHeight,
            )
        }

        @Composable
        fun renderExtraContent(
            screen: MoocMarqueeScreen,
            extra: Any,
            initHeight: Float,
            textWidth: MutableState<Size>,
        ) {
            screen.textComponent(
                extra = extra,
                initHeight = initHeight,
                textWidth = textWidth,
            )
        }

        fun readFloatState(state: MutableState<Float>): Float = state.value

        fun setFloatState(state: MutableState<Float>, value: Float) {
            state.value = value
        }

        fun readBooleanState(state: MutableState<Boolean>): Boolean = state.value

        fun writeBooleanState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun clearBooleanFlag(state: MutableState<Boolean>) {
            state.value = false
        }

        fun readSectionPairState(state: MutableState<Pair<MoocIndexNode.SectionType, Any?>?>): Pair<MoocIndexNode.SectionType, Any?>? {
            return state.value
        }

        fun writeSectionPairState(
            state: MutableState<Pair<MoocIndexNode.SectionType, Any?>?>,
            value: Pair<MoocIndexNode.SectionType, Any?>?,
        ) {
            state.value = value
        }

        // The second element of the pair holds the action to run.
        fun invokePairAction(pair: Pair<MoocIndexNode.SectionType, Any?>) {
            (pair.second as () -> Unit).invoke()
        }

        fun captureLayoutSize(state: MutableState<Size>, size: LayoutCoordinates) {
            state.value = size.size.toSize()
        }

        fun captureContentSize(state: MutableState<Size>, size: LayoutCoordinates) {
            state.value = size.size.toSize()
        }

        fun readStringState(state: MutableState<String>): String = state.value

        fun writeStringState(state: MutableState<String>, value: String) {
            state.value = value
        }

        fun computeSeekPositionMillis(
            stopProgress: MutableState<Boolean>,
            controller: VideoPlayerController,
        ): Long? {
            if (stopProgress.value) {
                return null
            }
            // seekPos is scaled by 1000 and truncated, treating it as seconds. For example, 12.5
            // becomes 12500 ms. Negative values are clamped to 0, and null is returned while
            // stopProgress is set, so callers must handle "no position".
            return (controller.seekPos.value.toFloat() * 1000f).toLong().coerceAtLeast(0L)
        }

        @Composable
        fun recomposeTopBar(
            screen: MoocMarqueeScreen,
            model: MoocMarqueeModel,
            navigator: Navigator,
            widthDp: MutableState<Dp>,
        ) {
            screen.modelTopBar(
                model = model,
                navigator = navigator,
                widthDp = widthDp,
            )
        }

        fun toggleThreadLike(
            model: MoocMarqueeModel,
            node: MoocIndexNode,
            posts: ThreadsDetail,
            toaster: ToasterState,
            isLike: MutableState<Boolean>,
        ) {
            model.likeThreads(
                node = node,
                tid = posts.threads?.tid ?: 0,
                isLike = !readBooleanState(isLike),
                toaster = toaster,
            ) {
                applyThreadLikeState(posts, isLike)
            }
        }

        fun applyThreadLikeState(
            posts: ThreadsDetail,
            isLike: MutableState<Boolean>,
        ) {
            // The thread's like field is written from the old value before isLike is flipped, so
            // both end up equal. For example, isLike false sets like to true, then isLike becomes
            // true. Swapping these two lines would leave them opposite.
            posts.threads?.like = !readBooleanState(isLike)
            writeBooleanState(isLike, !readBooleanState(isLike))
        }

        @Composable
        fun renderSectionBody(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            node: MoocIndexNode,
            model: MoocMarqueeModel,
            type: MoocIndexNode.SectionType,
            updateIndex: MutableState<Int>,
            initHeight: Float,
            textHeight: MutableState<Size>,
            textWidth: MutableState<Size>,
            anchorHeight: Float,
        ) {
            screen.buildNodeBottomTool(
                scope = scope,
                node = node,
                model = model,
                type = type,
                updateIndex = updateIndex,
                initHeight = initHeight,
                textHeight = textHeight,
                textWidth = textWidth,
                anchorHeight = anchorHeight,
            )
        }

        @Composable
        fun renderVideoOverlay(
            screen: MoocMarqueeScreen,
            scope: BoxScope,
            index: MutableState<MoocIndexNode>,
            vPlayer: VideoPlayerController,
            model: MoocMarqueeModel,
            activity: Context,
            storageLauncher: StorageLauncher,
        ) {
            screen.playExtraView(
                scope = scope,
                index = index,
                vPlayer = vPlayer,
                model = model,
                activity = activity,
                storageLauncher = storageLauncher,
            )
        }

        fun startSubtitleLoading(
            subtitleSource: MutableState<String>,
            scope: CoroutineScope,
            model: MoocMarqueeModel,
            activity: Context,
            storageLauncher: StorageLauncher,
            subtitles: SnapshotStateList<*>,
            effectScope: DisposableEffectScope,
        ): DisposableEffectResult {
            // Nothing to load while the source is empty
            if (subtitleSource.value.isEmpty()) {
                // An empty source starts no job and registers a dispose that does nothing.
                return effectScope.onDispose { }
            }
            // Loading runs on the caller's scope and is tied to this effect's lifetime through the
            // job.
            val job: Job = scope.launch {
                model.loadSubtitles(activity, storageLauncher, subtitleSource)
            }
            // On dispose, the loaded subtitles are cleared and any unfinished load is cancelled.
            // The next source therefore starts from an empty list.
            return effectScope.onDispose {
                subtitles.clear()
                job.cancel()
            }
        }

        @Composable
        fun renderSubtitles(
            subtitles: SnapshotStateList<*>,
            vPlayer: VideoPlayerController,
            visibilityScope: AnimatedVisibilityScope,
        ) {
            SubtitleView(
                Modifier.fillMaxWidth(0.95f),
                subtitles,
                vPlayer.currentPlayingTime,
                2,
                15.sp,
            )
        }

        @Composable
        fun renderRichTextContent(
            richText: MutableState<RichTextCompose>,
            textHeight: MutableState<Size>,
            density: Density,
            initHeight: Dp,
            innerContext: BoxWithConstraintsScope,
        ) {
            RichTextPlatformView(
                compose = richText.value,
                style = LocalTextStyle.current.copy(
                    color = Color.Black,
                    fontSize = 16.sp,
                ),
                modifier = Modifier
                    .padding(
                        0.dp, 0.dp, 0.dp, if (textHeight.value == Size.Unspecified) {
                            0.dp
                        } else {
                            with(density) {
                                textHeight.value.height.toDp()
                            } + platform.navigationBarHeight
                        }
                    )
                    .fillMaxWidth()
                    .requiredHeightIn(min = initHeight)
                    .background(Color(0xFFF7F7F7))
                    .padding(12.dp),
            )
        }

        fun showWatchConfirmToast(toaster: ToasterState) {
            showToast(toaster, "请认真观看视频")
        }

        fun checkPlaybackAllowed(
            model: MoocMarqueeModel,
            toaster: ToasterState,
            activity: Context,
            alertProgressState: AlertProgressState,
            vPlayer: VideoPlayerController,
        ): Boolean {
            // A value that does not parse as an integer counts as 1.
            val appCanLearn = model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1
            // This case only shows a toast. The return value depends only on the network check
            // below.
            if (appCanLearn != 1) {
                showToast(toast = toaster, content = "本课程教师不允许在 App上观看")
            }
            // Playback is refused when cellular video is disabled and Wi-Fi is not connected. The
            // alert lets the user allow it.
            if (!model.videoCellularEnabled && !model.networkUtil.isWifiConnected(activity)) {
                alertProgressState.showSimpleAlert(
                    "已设置不允许在移动网络下播放视频，是否允许播放？",
                    true,
                    "确认",
                    { result: Boolean ->
                        if (result) {
                            // Confirming enables cellular playback on the model for later checks
                            // and unpauses the player directly. A declined alert leaves both
                            // unchanged.
                            model.videoCellularEnabled = true
                            vPlayer.isPause.value = false
                        }
                    },
                )
                // This returns false right after showing the alert, without waiting for the user's
                // answer. Any later playback goes through the callback above.
                return false
            }
            return true
        }

        fun readCourseItemState(state: MutableState<UnitCourseItem?>): UnitCourseItem? = state.value

        fun writeCourseItemState(
            state: MutableState<UnitCourseItem?>,
            value: UnitCourseItem?,
        ) {
            state.value = value
        }

        fun readTextState(state: MutableState<String?>): String? = state.value

        fun writeTextState(state: MutableState<String?>, value: String?) {
            state.value = value
        }

        fun resetReplyState(
            softwareKeyboardController: SoftwareKeyboardController?,
            currentPost: MutableState<Any?>,
            index: MoocIndexNode,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            requester: MutableState<TextFieldValue>,
        ) {
            softwareKeyboardController?.hide()
            // currentPost is set to Unit rather than null. Since it is no Posts.Data, the next
            // submit goes to the main thread.
            currentPost.value = Unit
            // Clears the node's extra value so the reply target is not carried over.
            index.extra.value = null
            showKeyboard.value = false
            canReply.value = false
            // Replaces the input with an empty value, which also resets the selection.
            requester.value = TextFieldValue("")
        }

        fun showKeyboard(state: MutableState<Boolean?>, controller: SoftwareKeyboardController?) {
            // The flag is set before the keyboard is requested, and it is set even when the
            // controller is null.
            state.value = true
            controller?.show()
        }

        fun updateKeyboardHeight(
            state: MutableState<KeyboardHeightNotification?>,
            notification: KeyboardHeightNotification,
        ) {
            state.value = notification
        }

        fun readFlagState(state: MutableState<Boolean>): Boolean = state.value

        fun writeFlagState(state: MutableState<Boolean>, value: Boolean) {
            state.value = value
        }

        fun submitReplyFromInput(
            toaster: ToasterState,
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any?>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
        ) {
            // Both entry points pass the same state to submitReply and differ only in parameter
            // order.
            submitReply(
                replyThreads = replyThreads,
                requester = requester,
                currentPost = currentPost,
                model = model,
                index = index,
                softwareKeyboardController = softwareKeyboardController,
                showKeyboard = showKeyboard,
                canReply = canReply,
                toaster = toaster,
            )
        }

        fun submitReplyFromDialog(
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any?>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            submitReply(
                replyThreads = replyThreads,
                requester = requester,
                currentPost = currentPost,
                model = model,
                index = index,
                softwareKeyboardController = softwareKeyboardController,
                showKeyboard = showKeyboard,
                canReply = canReply,
                toaster = toaster,
            )
        }

        fun submitReply(
            replyThreads: MutableState<ThreadsDetail?>,
            requester: MutableState<TextFieldValue>,
            currentPost: MutableState<Any?>,
            model: MoocMarqueeModel,
            index: MoocIndexNode,
            softwareKeyboardController: SoftwareKeyboardController?,
            showKeyboard: MutableState<Boolean>,
            canReply: MutableState<Boolean>,
            toaster: ToasterState,
        ) {
            // Without a loaded thread nothing is sent and no state is reset.
            val posts = replyThreads.value ?: return
            // The text is read once here and sent as-is. Empty text is not filtered out in this
            // method.
            val current = requester.value.text
            // finish is passed as the completion callback of either request. The keyboard, the
            // reply target and the input are reset only when the model invokes it.
            val finish: () -> Unit = {
                resetReplyState(
                    softwareKeyboardController = softwareKeyboardController,
                    currentPost = currentPost,
                    index = index,
                    showKeyboard = showKeyboard,
                    canReply = canReply,
                    requester = requester,
                )
            }
            // When currentPost holds a post, the reply targets that post by pid. Any other value,
            // including Unit or null, falls through to a reply on the main thread.
            val post = currentPost.value as? ThreadsDetail.Posts.Data
            if (post != null) {
                model.replyThreads(
                    index = index,
                    posts = posts,
                    pid = post.pid.toString(),
                    message = current,
                    toaster = toaster,
                ) {
                    finish()
                }
                // This return keeps a post reply from also being sent as a main-thread reply.
                return
            }
            model.replyMainThreads(
                index = index,
                posts = posts,
                message = current,
                toaster = toaster,
            ) {
                finish()
            }
        }
    }
}
