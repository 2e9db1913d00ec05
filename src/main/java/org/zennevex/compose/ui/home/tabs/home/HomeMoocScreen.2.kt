package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.rememberVideoPlayer
import com.zennevex.annotation.Route
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.TabScreen
import org.zennevex.compose.utils.lightenColor
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

// Holds one page of the course recommendation banner and the helpers that drive its video playback.
@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

  @Composable
  private fun BoxWithConstraintsScope.courseRecommendationBannerPage(
    showVideo: Boolean,
    nationalState: MutableState<Pair<Boolean, Any>>,
    tabSelectionState: State<*>,
    parentModel: BasicViewModel,
    boutiques: SnapshotStateMap<Int, MoocIndex.RecommendNationalBoutique>,
    model: HomeMoocViewModel,
    networkForcesState: MutableState<Boolean>,
    context: Context,
    cs: MoocIndex.RecommendNationalBoutique,
    i: Int,
    isAutoPlayReachedState: MutableState<Boolean>
  ) {
    // The width-to-height ratio of about 1.45 keeps the banner height tied to its width. The
    // overlay below uses about 4.77, which makes it roughly 0.3 of the banner height.
    val modifier = Modifier
      .fillMaxWidth()
      .aspectRatio(1.451613f)
      .clip(shape = RoundedCornerShape(6.dp))
    Box(modifier = modifier) {
      if (showVideo) {
        val videoPlayerState = rememberVideoPlayer(
          // Spaces in the video URL are percent-encoded before playback
          remember { mutableStateOf<VideoSource>(VideoSource.Url(if (cs.introVideo.contains(" ")) cs.introVideo.replace(" ", "%20") else cs.introVideo)) },
          PlayerConfig(false)
        )

        // Playback starts once on first composition. The effects below may pause it at once if the
        // page is not playable.
        LaunchedEffect(Unit) { videoPlayerState.play() }
        // The check lambda is handed to isPlayingSetup once per video source. It is rebuilt only
        // if the source changes.
        val isPlayingState = remember(videoPlayerState.source.value) {
          model.isPlayingSetup(videoPlayerState.source.value) {
            isBannerVideoPlayable(
              nationalState,
              model,
              context,
              this@HomeMoocScreen,
              cs,
              boutiques,
              i,
              isAutoPlayReachedState,
              networkForcesState
            )
          }
        }
        // The force flag is cleared whenever the tab selection, the national state holder or the
        // parent model changes, so a forced start does not carry over.
        LaunchedEffect(nationalState, tabSelectionState.value, parentModel) {
          networkForcesState.value = false
        }
        // The key set of boutiques is joined into a String so that adding or removing a page
        // restarts this effect; the map object alone would not change identity as a key.
        LaunchedEffect(
          boutiques.keys.joinToString(),
          this@HomeMoocScreen.model.isInForeground(),
          model.videoCellularEnabled,
          networkForcesState.value,
          nationalState.value
        ) {
          // The flag is recomputed whenever foreground state, the cellular setting, the force flag
          // or nationalState change, and the collector below picks up the new value.
          isPlayingState.value = isBannerVideoPlayable(
            nationalState,
            model,
            context,
            this@HomeMoocScreen,
            cs,
            boutiques,
            i,
            isAutoPlayReachedState,
            networkForcesState
          )
        }
        // This is the only place that turns isPlayingState into play or pause calls. The other
        // effects only write the flag, so every playback change goes through this single
        // collector.
        LaunchedEffect(Unit) {
          snapshotFlow { isPlayingState.value }
            .collect { playing ->
              if (playing) videoPlayerState.play() else videoPlayerState.pause()
            }
        }
        SimpleVideoPlayerView(
          Modifier
            .matchParentSize()
            .background(Color.Black, shape = RoundedCornerShape(6.dp))
            .clip(RoundedCornerShape(6.dp)),
          videoPlayerState,
          false,
          !videoPlayerState.isFullScreen.value,
          coverImg = cs.coverImg,
          onFullScreen = { resetPlayingFlag(isPlayingState) },
          resetPlayer = { isVideoPlaybackAllowed(model, context) }
        )
      } else {
        // Without video, only the cover image is shown, with the same corner clip as the player.
        Coil(
          modifier = Modifier.matchParentSize().clip(RoundedCornerShape(6.dp)),
          uri = cs.coverImg,
          contentDescription = "banner"
        )
      }
    }
    Box(
      modifier = Modifier
        .align(Alignment.BottomCenter)
        .fillMaxWidth()
        .aspectRatio(4.7727275f)
        .background(
          color = Color.Black.copy(alpha = 0.25f).lightenColor(0.6f),
          shape = RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 6.dp, bottomStart = 6.dp)
        )
        .padding(horizontal = 15.dp, vertical = 12.dp),
      contentAlignment = Alignment.TopStart
    ) {
      Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = cs.name,
          color = Color.White,
          fontSize = 15.sp,
          fontWeight = FontWeight.Medium
        )
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.Start,
          verticalAlignment = Alignment.Top
        ) {
          Text(
            text = "${cs.orgName}/${cs.uname}${if (cs.title.isNotEmpty()) "(${cs.title})" else ""}",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp
          )
          Spacer(Modifier.weight(1.0f))
          Text(
            text = "${cs.studentNumStr.toFormatCountString()}人参加",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp
          )
        }
      }
    }
  }

  companion object {
    private fun resetPlayingFlag(isVideoPlayingState: MutableState<Boolean>) {
      isVideoPlayingState.value = false
    }

    private fun isBannerVideoPlayable(
      nationalState: MutableState<Pair<Boolean, Any>>,
      model: HomeMoocViewModel,
      context: Context,
      homeScreen: HomeMoocScreen,
      cs: MoocIndex.RecommendNationalBoutique,
      boutiques: SnapshotStateMap<Int, MoocIndex.RecommendNationalBoutique>,
      boutiqueIndex: Int,
      isAutoPlayReachedState: MutableState<Boolean>,
      networkForcesState: MutableState<Boolean>
    ): Boolean {
      // When the second element of nationalState is not a TabScreen this yields true, so the
      // network-force flag is ignored; for a TabScreen the Boolean in first decides.
      val shouldForceWhenDetached = nationalState.value.run {
        val currentScreen = second
        if (currentScreen is TabScreen) {
          first
        } else true
      }
      // Playback needs cellular video to be enabled or a Wi-Fi connection; only then does the
      // visibility check in inAreaDetect run, since && short-circuits.
      return (model.videoCellularEnabled || model.networkUtil.isWifiConnected(context))
        && homeScreen.inAreaDetect(
        cs.introVideo,
        boutiques,
        boutiqueIndex,
        isAutoPlayReachedState,
        homeScreen.model.isInForeground(),
        shouldForceWhenDetached || !networkForcesState.value
      )
    }
  }

}
