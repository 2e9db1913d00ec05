/*
 * Shows the recording of a finished live lesson: a 16:9 player for one of videoInfo's files, a tab
 * row, and a pager with an introduction page and a file-list page. While videoInfo is null or has
 * no files, a black box with a status text takes the player's place, but the tabs and pages still
 * show. Tapping a file writes model.playIndex; the player effects and the list's highlight both
 * read that value. Each start of playback first passes canPlay, which allows it on Wi-Fi or with
 * the cellular setting on, and otherwise asks the user in an alert.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lt.compose_views.compose_pager.ComposePager
import com.lt.compose_views.compose_pager.rememberComposePagerState
import com.zennevex.annotation.Route
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.ui.video.rememberVideoPlayer
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.TorlevoPlaybackResp
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.utils.LocalTransitioningNotify
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The recording of a finished live lesson: the player on top, then the pages "回放简介" (what the
 * lesson was) and "视频列表" (its recorded files; a tap plays one).
 */
@Route(path = "torlevo_playback")
class PloyvPlaybackScreen : BasicScreen<PloyvPlaybackViewModel>() {

    /**
     * info is read once per composition. It is passed to the pages even when null, so the tabs
     * show while the data loads.
     */
    @Composable
    override fun modelContent(
        model: PloyvPlaybackViewModel,
        navigator: Navigator,
        topBarHeight: Dp
    ) {
        val info = model.videoInfo.value
        Column(
            modifier = Modifier
                .padding(top = topBarHeight)
                .fillMaxSize()
        ) {
            // The text chooses between the two cases: null means still loading, while an empty
            // file list means there is no recording.
            if (info == null || info.files.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = if (info == null) "加载中…" else "暂无回放", color = Color.White, fontSize = 14.sp)
                }
            } else {
                // PlaybackPlayer is reached only with at least one file, which its coerceIn relies
                // on.
                PlaybackPlayer(model, info)
            }
            PlaybackPages(model, info)
        }
    }

    @Composable
    private fun PlaybackPlayer(model: PloyvPlaybackViewModel, info: TorlevoPlaybackResp) {
        // coerceIn keeps the index inside the file list; for example, playIndex 5 with 3 files
        // plays index 2. It needs a non-empty list, because with 0 files the upper bound would be
        // -1, so the caller checks for that first.
        val index = model.playIndex.value.coerceIn(0, info.files.size - 1)
        // remember has no key, so the source starts at the file chosen at first composition. Later
        // choices reach the player only through observePlayIndex below.
        val source = remember { mutableStateOf<VideoSource>(VideoSource.Url(info.files[index].url)) }
        val controller = rememberVideoPlayer(source, PlayerConfig(false))
        val context = LocalContext.current
        val alert = LocalAlertDialog.current
        val notify = LocalTransitioningNotify.current
        // cellularState is written by updateCellularState, and the effect further down plays
        // whenever it turns true.
        val cellularState = remember { mutableStateOf(false) }

        // Keyed on controller, so these effects restart only if a new controller is created.
        LaunchedEffect(controller) { observeController(controller, model) }
        // Switches the player whenever another file is chosen in the list.
        LaunchedEffect(controller) { observePlayIndex(model, source, model.videoInfo, controller) }
        // Rerun each time the transition notify value or the cellular setting changes.
        LaunchedEffect(notify.value, model.videoCellularEnabled) {
            updateCellularState(notify, cellularState, model, context)
        }
        // Starts once the screen shows, unless the network may not be used for video.
        LaunchedEffect(controller) {
            // If canPlay returns false, the alert it showed may still start the player through its
            // own callback.
            if (canPlay(model, context, alert, controller)) controller.play()
        }
        // Resumes once the transition into this screen has ended and the network allows video.
        LaunchedEffect(cellularState.value) {
            // Runs on every change of cellularState, but plays only when it becomes true.
            if (cellularState.value) controller.play()
        }

        // The player gets canPlay's answer on every onWatched call, so the network check also
        // guards playback started from the controls.
        SimpleVideoPlayerView(
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black),
            controller = controller,
            isSeekBarVisible = true,
            onWatched = { canPlay(model, context, alert, controller) },
            controlBarActions = {
                val showMediaTracks = remember { mutableStateOf(false) }
                playbackControlLambda(this, showMediaTracks)
            },
        )
    }

    /**
     * Video over the mobile network needs the setting, or the user's yes in the alert (which turns
     * the setting on and starts the player).
     */
    private fun canPlay(
        model: PloyvPlaybackViewModel,
        context: android.content.Context,
        alert: org.zennevex.compose.ui.AlertProgressState,
        controller: VideoPlayerController,
    ): Boolean {
        // Either the setting or a Wi-Fi connection is enough; only on other networks does the user
        // get asked.
        if (model.videoCellularEnabled || model.networkUtil.isWifiConnected(context)) return true
        alert.showSimpleAlert(
            "已设置不允许在移动网络下播放视频，是否允许播放？",
            true,
            "确认",
            { result: Boolean ->
                if (result) {
                    // Turning the setting on means later checks pass without asking again during
                    // this model's lifetime.
                    model.videoCellularEnabled = true
                    controller.play()
                }
            },
        )
        // The answer is false even if the user confirms later; in that case playback starts from
        // the alert callback instead.
        return false
    }

    @Composable
    private fun PlaybackPages(model: PloyvPlaybackViewModel, info: TorlevoPlaybackResp?) {
        val pagerState = rememberComposePagerState()
        // The effect is keyed on pagerState, so it starts once for the remembered pager.
        LaunchedEffect(pagerState) { observeCategory(pagerState, model) }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Tabs are drawn from categoryList, and the bold one is categorySelected, which this
            // code only reads. A tap moves the pager with no ripple.
            model.categoryList.forEachIndexed { i, name ->
                val selected = model.categorySelected.value == i
                Text(
                    text = name,
                    fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    color = if (selected) Color(0xFF1A1A1A) else Color(0xFF999999),
                    modifier = Modifier.rippleClickable(showRipple = false) { pagerState.setPageIndex(i) }
                )
            }
        }
        HorizontalDivider(modifier = Modifier.fillMaxWidth())
        // pageCount follows categoryList.size, and the content below only tells page 0 from every
        // other page.
        ComposePager(
            pageCount = model.categoryList.size,
            modifier = Modifier.fillMaxSize(),
            composePagerState = pagerState,
            pageCache = 2,
        ) {
            // Page 0 is the introduction; any other index shows the file list.
            if (index == 0) {
                PlaybackIntroduce(info)
            } else {
                PlaybackFileList(model, info)
            }
        }
    }

    @Composable
    private fun PlaybackIntroduce(info: TorlevoPlaybackResp?) {
        // With info still null, the subject is an empty string and the time line is left out.
        val live = info?.live
        Column(
            modifier = Modifier.fillMaxSize().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = live?.subject ?: "", fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // The time line appears only when startTime is non-empty; endTime is shown as
            // received.
            if (live != null && live.startTime.isNotEmpty()) {
                Text(text = "直播时间：${live.startTime} - ${live.endTime}", fontSize = 13.sp, color = Color(0xFF666666))
            }
        }
    }

    @Composable
    private fun PlaybackFileList(model: PloyvPlaybackViewModel, info: TorlevoPlaybackResp?) {
        // A null info gives an empty list, so the page is blank while loading.
        val files = info?.files ?: emptyList()
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            itemsIndexed(files) { i, file ->
                val playing = model.playIndex.value == i
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .rippleClickable { model.playIndex.value = i }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = "视频${i + 1}",
                        fontSize = 15.sp,
                        color = if (playing) Color(0xFF1E88E5) else Color(0xFF1A1A1A)
                    )
                    Text(
                        text = "${clock(file.startTimeStamp)} - ${clock(file.endTimeStamp)}",
                        fontSize = 12.sp,
                        color = Color(0xFF999999)
                    )
                }
            }
        }
    }

    /**
     * The timestamp is read as epoch milliseconds and formatted in the device's default time zone.
     * A new formatter is made on each call.
     */
    private fun clock(timeStamp: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(timeStamp))
}
