package org.zennevex.compose.ui.screen.mooc

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.rememberVideoPlayer
import com.zennevex.annotation.Route
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.UnitCourseItem
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.LocalStorageLauncher
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.LocalTransitioningNotify
import org.zennevex.compose.viewModel.mooc.MoocIndexNode
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

@Route(path = "mooc_marquee")
class MoocMarqueeScreen : BasicScreen<MoocMarqueeModel>() {

    @Composable
    fun videoComponent(
        model: MoocMarqueeModel,
        playList: Any?,
        playing: MutableState<MoocIndexNode>
    ) {
        // Fullscreen fills the parent. Otherwise a width-to-height ratio of 1.5625 is used, so
        // 1000 px wide gives 640 px tall. The size change animates over 400 ms.
        val isFullscreen = model.videoController?.isFullScreen?.value == true
        Box(
            modifier = (if (isFullscreen) {
                Modifier.fillMaxSize()
            } else {
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5625f)
            }).animateContentSize(tween(400)),
            contentAlignment = Alignment.TopStart
        ) {
            // Starts from the first item of the play list, or an empty URL when the list is
            // missing or holds no VideoPlay items.
            val videoSource = remember {
                mutableStateOf<VideoSource>(
                    VideoSource.Url((playList as? List<UnitCourseItem.VideoPlay>)?.firstOrNull()?.source ?: "")
                )
            }
            val videoController = rememberVideoPlayer(videoSource)

            // Keyed on the source, so the wait restarts each time the URL changes. It stops once a
            // non-empty URL is set or there is no play list.
            LaunchedEffect(videoSource.value) {
                // 等待播放地址就绪
                while (videoController.source.value == VideoSource.Url("") && playList != null) {
                    delay(50)
                }
            }

            // Publishes the controller to the model once, so the fullscreen state above can be
            // read on later compositions.
            LaunchedEffect(Unit) {
                model.videoController = videoController
            }

            // True when playback is within one second of the end. seekPos is in seconds and
            // duration in milliseconds. For example, duration 300000 and seekPos 299.2 give 299200
            // + 1000 = 300200 ≥ 300000, so true. The value is recomputed when the source or
            // duration changes.
            var isNearCompletion by remember(videoController.source.value, videoController.duration.value) {
                mutableStateOf(
                    videoController.duration.value > 0L &&
                            ((videoController.seekPos.value * 1000L).toLong() + 1000L) >= videoController.duration.value
                )
            }

            // Holds the seek position when the current source was set. A nonzero value marks a
            // resumed position that still counts as progress to report. It resets on each source
            // change.
            var playbackAllowed by remember(videoController.source.value) {
                mutableStateOf(videoController.seekPos.value)
            }

            LaunchedEffect(playing.value) {
                // 切换视频时更新播放地址
                val videoPlay = playing.value.payload as? UnitCourseItem.VideoPlay
                val url = VideoSource.Url(videoPlay?.source ?: "")
                // Only a VideoPlay payload with a different URL switches the source. Both flags
                // are cleared first so the new video does not inherit the old video's resume or
                // near-completion state.
                if (videoPlay != null && videoController.source.value != url) {
                    playbackAllowed = 0f
                    isNearCompletion = false
                    videoSource.value = url
                }
            }

            val alertProgress = LocalAlertDialog.current
            val localContext = LocalContext.current
            val scopeToaster = LocalToaster.current

            val appCanLearnValue = model.courseLearn.value.appCanLearn
            DisposableEffect(appCanLearnValue) {
                // A value that cannot be parsed is treated as 1, meaning allowed. The same default
                // is used everywhere appCanLearn is read.
                if ((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1) {
                    scopeToaster.show("无权限")
                }
                onDispose { }
            }

            val courseLearn = model.courseLearn.value
            if (courseLearn != null) {
                var showSideBarMenu by remember { mutableStateOf(false) }
                val isNavigatingNotify = LocalTransitioningNotify.current
                val shouldLoadMetadata = remember {
                    mutableStateOf(
                        run {
                            val notify = isNavigatingNotify.value
                            // The navigation flag only applies when it refers to this screen. A
                            // notify for any other screen is treated as still transitioning, which
                            // blocks loading.
                            val isTransitioning = if (notify.second is MoocMarqueeScreen) notify.first else true
                            val canLearn = model.courseLearn.value!!.appCanLearn.toIntOrNull() ?: 1
                            canLearn == 1 &&
                                    (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                        localContext
                                    )) &&
                                    !isTransitioning
                        }
                    )
                }

                LaunchedEffect(isNavigatingNotify.value, model.videoCellularEnabled) {
                    val notify = isNavigatingNotify.value
                    val isTransitioning = if (notify.second is MoocMarqueeScreen) notify.first else true
                    val shouldLoad = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1 &&
                            (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                localContext
                            )) &&
                            !isTransitioning
                    if (shouldLoad) {
                        // Loading is switched on only after a short pause. Switching it off
                        // happens immediately.
                        delay(50.milliseconds)
                    }
                    shouldLoadMetadata.value = shouldLoad
                }

                // Runs once with the value computed at first composition. If loading was not
                // allowed then, the player is stopped and released.
                LaunchedEffect(Unit) {
                    if (!shouldLoadMetadata.value) {
                        videoController.stop()
                        videoController.release()
                    }
                }
                // Re-checks near-completion one second after the source or duration settles,
                // because seekPos may not have caught up yet. This only ever sets the flag to
                // true. Clearing it is left to the video switch.
                LaunchedEffect(videoController.source.value, videoController.duration.value) {
                    delay(1.seconds)
                    if (
                        videoController.duration.value > 0L &&
                        (videoController.seekPos.value * 1000L).toLong() + 1000L >= videoController.duration.value
                    ) {
                        isNearCompletion = true
                    }
                }

                // Every 10 seconds, reports progress while playing, when resumed from a saved
                // position, or when near the end. recordEnd is called only while actually playing.
                // Nothing is sent without a payload id.
                LaunchedEffect(Unit) {
                    // 更新移动端视频播放进度
                    while (true) {
                        delay(10000)
                        val playId = playing.value.payload?.id
                        if (playId != null) {
                            if (videoController.isPlaying.value || playbackAllowed != 0f || isNearCompletion) {
                                model.recordStart(
                                    videoId = playId,
                                    duration = videoController.duration.value / 1000,
                                    lastSeekPos = videoController.seekPos.value.toLong()
                                )
                            }
                            if (videoController.isPlaying.value) {
                                model.recordEnd()
                            }
                        }
                    }
                }

                // Seeded from the near-completion value at first composition. The collector below
                // keeps it in sync afterwards.
                val isWatched = remember { mutableStateOf(isNearCompletion) }

                // Polls once a second. A seekPos dropping to 0 while a resume position is still
                // held is taken as a new video, so a fresh start is recorded from 0.
                LaunchedEffect(Unit) {
                    // Handle seek position reset
                    while (true) {
                        delay(1000)
                        val currentVideoId = playing.value.payload?.id
                        if (currentVideoId != null) {
                            val seekPos = videoController.seekPos.value
                            if (seekPos == 0f && playbackAllowed != 0f) {
                                playbackAllowed = 0f // 当seekPos归零，则是新影片
                                model.recordStart(
                                    videoId = currentVideoId,
                                    duration = videoController.duration.value / 1000,
                                    lastSeekPos = seekPos.toLong()
                                )
                            }
                            // Replaced on every tick so the model can read the latest
                            // near-completion flag and seek position when saving.
                            model.recordSaveState = {
                                isNearCompletion to seekPos
                            }
                        }
                    }
                }
                // Mirrors isNearCompletion into isWatched, which the player uses as its progress
                // state.
                LaunchedEffect(Unit) {
                    snapshotFlow { isNearCompletion }.collect { isWatched.value = it }
                }

                // Gives null once the video counts as watched. Otherwise it gives the current
                // position in milliseconds.
                val shouldUseProgressMillis = remember(videoController) {
                    derivedStateOf {
                        if (isWatched.value) {
                            null
                        } else {
                            (videoController.seekPos.value * 1000L).toLong()
                        }
                    }
                }

                val context = LocalContext.current
                val fileLauncher = LocalStorageLauncher.current!!

                SimpleVideoPlayerView(
                    modifier = Modifier.fillMaxSize(),
                    controller = videoController,
                    isFullScreenEnabled = true,
                    showPrev = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1,
                    thumbnailUrl = model.courseLearn.value.coverImg, // 影片封面
                    onProgressChange = isWatched,
                    progressMillis = shouldUseProgressMillis,
                    enableAccelerationPlay = (model.courseLearn.value.canAccelerationVideo.toIntOrNull() ?: 1) == 1,
                    onReadyDuration = { shouldLoadMetadata.value = false },
                    onWatched = {
                        if (
                            (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
                                localContext
                            )).not()
                        ) {
                            scopeToaster.show("请打开无线或连接Wi-Fi观看")
                            false
                        } else {
                            val canLearn = (model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) == 1
                            if (!canLearn) videoController.pause()
                            canLearn
                        }
                    },
                    onResumePlaying = { scopeToaster.show("你已开启防沉迷模式~") },
                    controlBarActions = { _ ->
                        IconButton(onClick = { showSideBarMenu = !showSideBarMenu }) {
                            Icon(
                                imageVector = Icons.Default.Menu,
                                contentDescription = null,
                                tint = Color.White
                            )
                        }
                    },
                    sideBarMenu = { _, _, _, onClose, _ ->
                        // 切换视频后收起侧边栏
                        LaunchedEffect(playing.value) {
                            // Collapses the side bar after a video switch, but only if it was
                            // open. This avoids calling onClose for a closed menu.
                            if (showSideBarMenu) {
                                showSideBarMenu = false
                                onClose()
                            }
                        }
                    },
                    overlayContent = { _ -> }
                )
                // Shown whenever learning permission is not 1.
                disallowTips((model.courseLearn.value.appCanLearn.toIntOrNull() ?: 1) != 1)
            }
        }
    }
}
