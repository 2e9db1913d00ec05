/*
 * Renders the home course tab as one LazyColumn whose sections buildHomeItems adds in a fixed
 * order from the view model's lists, each only when its data is present, and whose items mostly
 * open pages by route path with a name, URL and share flag. The large national-course cards can
 * autoplay their intro video. modelContent stores the list's window bounds in one shared Rect
 * state, and each card's onGloballyPositioned callback writes its own bounds into a shared index
 * map. isBannerVideoPlayable combines that map with network, foreground, transition and tab flags.
 * LaunchedEffects push its answer into a playing flag, which a snapshotFlow turns into play or
 * pause calls.
 */
package org.zennevex.compose.ui.home.tabs.home

import android.app.Activity
import com.multiplatform.webview.web.WebViewNavigator
import org.zennevex.compose.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dokar.sonner.rememberToasterState
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import kotlinx.coroutines.launch
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleLongPress
import org.zennevex.compose.utils.clickableNoIndication
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.ui.video.SimpleVideoPlayerView
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.rememberVideoPlayer
import org.zennevex.compose.component.BasicViewModel
import org.zennevex.compose.ui.TabScreen
import org.zennevex.compose.utils.lightenColor
import org.zennevex.compose.utils.toFormatCountString
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.TextButton
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Density
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_rank_small_bg
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.ui.layout.boundsInWindow
import com.dokar.sonner.ToasterState
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.rippleClickable
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.LocalAlertDialog
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalTransitioningNotify
import org.zennevex.compose.viewModel.LocalNavigatorChildItem
import org.zennevex.compose.viewModel.localNavigatorItem
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import org.zennevex.compose.resources.ic_champion
import org.zennevex.compose.resources.ic_runnerup
import org.zennevex.compose.resources.ic_third
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.viewModel.home.LocalHeightMeasureController

// Holds one page of the course recommendation banner and the helpers that drive its video playback.
@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    @Composable
    private fun courseTitleSection(init: MutableState<Rect>) {
    }

    /**
     * Thin entry point used by buildHomeItems. All layout of the featured-course block lives in
     * FeaturedCoursesSection, so changes belong there.
     */
    @Composable
    fun RecommendGoodSection(
        list: SnapshotStateList<MoocIndex.RecommendGood>,
        navigator: Navigator
    ) {
        FeaturedCoursesSection(list, navigator)
    }

    /**
     * Draws the tappable advertisement image built from model.ielts. It reads model.ielts.value
     * with a non-null assertion, both for the image and on each click, so it relies on
     * buildHomeItems adding it only when ielts is non-null and has a non-empty image. scope,
     * state, context and toaster are only passed on to the long-press handler.
     */
    @Composable
    fun AdvertisementBanner(
        scope: CoroutineScope,
        model: HomeMoocViewModel,
        state: ProgressState,
        context: Context,
        toaster: ToasterState,
        navigator: Navigator
    ) {
                        // The image spans the full width less 12dp side margins and keeps a fixed
                        // width-to-height ratio of 2.8536584. FillBounds stretches the picture to
                        // that box instead of cropping it. A tap opens the shared webview route
                        // with a fixed title and the URL read at tap time. A long press launches a
                        // coroutine in the caller's scope, so the QR work runs outside the click
                        // handler itself.
                        Coil(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 12.dp)
                                .fillMaxWidth()
                                .aspectRatio(2.8536584f)
                                .clip(RoundedCornerShape(8.dp))
                                .rippleLongPress(
                                    onLongClick = {
                                        scope.launch {
                                            // A long press reads the QR code in the advertisement
                                            // image, without reloading the index.
                                            resolveAdvertisementQr(
                                                model,
                                                state,
                                                context,
                                                toaster
                                            )
                                        }
                                    },
                                    onClick = {
                                        navigator.navigateByPath(
                                            "common_webview", BasicParams.of(
                                                "name" to "雅思",
                                                "url" to model.ielts.value!!.url
                                            )
                                        )
                                    }
                                ), model = model.ielts.value!!.image, contentScale = ContentScale.FillBounds
                        )
    }


  /**
   * Draws one large national-course card inside the caller's BoxWithConstraints: either a video
   * player or a static cover, with a translucent caption band over its bottom. nationalState,
   * tabSelectionState, parentModel and networkForcesState come from
   * CourseRecommendationBannerSection and feed the playability check. boutiques is the shared map
   * of sufficiently visible card bounds keyed by list index, i is this card's key in that map, and
   * isAutoPlayReachedState holds the list's window bounds.
   */
  @Composable
  private fun BoxWithConstraintsScope.courseRecommendationBannerPage(
    showVideo: Boolean,
    nationalState: MutableState<out Pair<Boolean, Any>>,
    tabSelectionState: State<*>,
    parentModel: BasicViewModel,
    boutiques: SnapshotStateMap<Int, Rect>,
    model: HomeMoocViewModel,
    networkForcesState: MutableState<Boolean>,
    context: Context,
    cs: MoocIndex.RecommendNationalBoutique,
    i: Int,
    isAutoPlayReachedState: MutableState<Rect>
  ) {
    // Fixes the card height from its width: a card 330dp wide is about 227dp tall (330 /
    // 1.451613). The clip gives the player and the cover the same 6dp corners.
    val modifier = Modifier
      .fillMaxWidth()
      .aspectRatio(1.451613f)
      .clip(shape = RoundedCornerShape(6.dp))
    Box(modifier = modifier) {
      // showVideo is true only when the caller found an intro video URL starting with http;
      // otherwise no player is created at all.
      if (showVideo) {
        // The source state is remembered without keys, so it keeps the URL from the first
        // composition. For example, "a b.mp4" becomes "a%20b.mp4". PlayerConfig receives false as
        // its single flag.
        val videoPlayerState = rememberVideoPlayer(
          // Spaces in the video URL are percent-encoded before playback
          remember { mutableStateOf<VideoSource>(VideoSource.Url(if (cs.introVideo.contains(" ")) cs.introVideo.replace(" ", "%20") else cs.introVideo)) },
          PlayerConfig(false)
        )

        // Starts playback once when the card enters composition. If the card is not playable, the
        // collector below pauses the player as soon as it observes a false flag.
        LaunchedEffect(Unit) { videoPlayerState.play() }
        // The playing flag is rebuilt only when the player's source changes. The view model's
        // isPlayingSetup receives a lambda that runs the same playability check as the effect
        // below, so both paths apply identical rules.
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
        // The active flag follows the tab selection and the parent model: the banner is active
        // while the home tab shows this page, as it was set when the section was first composed.
        LaunchedEffect(nationalState, tabSelectionState.value, parentModel) {
          // networkForcesState.value is a key of the next effect, so writing a new value here
          // restarts that effect and re-evaluates playability.
          networkForcesState.value = tabSelectionState.value == 0 && parentModel is HomeMoocViewModel
        }
        // Re-evaluates playability whenever any of these inputs changes. The visible map is keyed
        // by its joined key list, for example "0, 3". The effect therefore reruns when a card
        // enters or leaves the map, but not when an already recorded card only moves and its Rect
        // is updated.
        LaunchedEffect(
          boutiques.keys.joinToString(),
          this@HomeMoocScreen.model.isInForeground,
          model.videoCellularEnabled,
          networkForcesState.value,
          nationalState.value
        ) {
          // Assigning the result here is what starts or stops the video, through the snapshotFlow
          // collector below.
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
        // snapshotFlow emits the current flag first and then each change, skipping equal
        // consecutive values, so play and pause are called only on transitions. Because it is
        // keyed on Unit, the collector lives as long as the card stays composed.
        LaunchedEffect(Unit) {
          snapshotFlow { isPlayingState.value }
            .collect { playing ->
              if (playing) videoPlayerState.play() else videoPlayerState.pause()
            }
        }
        // The fourth argument is true only while the player is not full screen. Entering full
        // screen clears the playing flag, which pauses the inline player through the collector.
        // The reset callback answers with the network rule from canPlayVideo.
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
          resetPlayer = { canPlayVideo(model, context) }
        )
      } else {
        // Static fallback for cards without an http intro video; it fills the same rounded box the
        // player would.
        Coil(
          modifier = Modifier.matchParentSize().clip(RoundedCornerShape(6.dp)),
          model = cs.coverImg,
          contentDescription = "banner"
        )
      }
    }
    // The caption band is a sibling of the card, aligned to the bottom of the enclosing
    // BoxWithConstraints, so it lies over the media. Its ratio of 4.7727275, against the card's
    // 1.451613, makes it about 30% of the card height.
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
          // Shows orgName and uname separated by a slash, and appends the title in parentheses
          // only when it is non-empty. orgName "A", uname "B" and title "" give "A/B"; with title
          // "C" the result is "A/B(C)".
          Text(
            text = "${cs.orgName}/${cs.uname}${if (cs.title.isNotEmpty()) "(${cs.title})" else ""}",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp
          )
          // The weighted spacer takes the remaining width, which pushes the participant count to
          // the right edge.
          Spacer(Modifier.weight(1.0f))
          // The count string is formatted by toFormatCountString before the fixed suffix is
          // appended.
          Text(
            text = "${cs.studentNumStr.toFormatCountString()}人参加",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = 12.sp
          )
        }
      }
    }
  }



    // Videos may play on cellular only when the user allowed it; on Wi-Fi they always may.
    private fun canPlayVideo(model: HomeMoocViewModel, context: Context): Boolean {
        // Passed to the player as its resetPlayer callback. isBannerVideoPlayable repeats the same
        // test inline as the first term of its result.
        return model.videoCellularEnabled || model.networkUtil.isWifiConnected(context)
    }

    /**
     * Opens the shared webview route with the credit course's name and URL and with sharing
     * enabled; courseRecommendationItem calls it on tap.
     */
    private fun openCreditWebview(navigator: Navigator, credit: MoocIndex.RecommendCredit) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to credit.name,
                "url" to credit.url,
                "needShare" to true,
            )
        )
    }

    /**
     * Route used by the "more" button of the credit section; it carries no parameters.
     */
    private fun openCreditCourses(navigator: Navigator) {
        navigator.navigateByPath("credit_course")
    }

    /**
     * Same webview route as the other openers, filled from a featured course; each
     * FeaturedCourseItem calls it on tap.
     */
    private fun openFeaturedCourseWebview(navigator: Navigator, good: MoocIndex.RecommendGood) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to good.courseName,
                "url" to good.url,
                "needShare" to true,
            )
        )
    }

    /**
     * Lays the featured courses out as a horizontal scroller of fixed 150dp cards, spaced 10dp
     * apart.
     */
    @Composable
    fun FeaturedCoursesContent(
        list: SnapshotStateList<MoocIndex.RecommendGood>,
        navigator: Navigator,
    ) {
        // BoxWithConstraints supplies the maxWidth that is handed to each item as its spacing
        // argument.
        BoxWithConstraints {
            LazyRow(
                modifier = Modifier.wrapContentWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Edge items so the row spacing also applies before the first and after the last course
                if (list.isNotEmpty()) {
                    item { Spacer(modifier = Modifier.width(0.dp)) }
                }
                // itemsIndexed gets a plain List copy of the snapshot list. The items have no
                // keys, so they are identified by position.
                itemsIndexed(list.toList()) { _, good ->
                    FeaturedCourseItem(good, maxWidth, navigator)
                }
                if (list.isNotEmpty()) {
                    item { Spacer(modifier = Modifier.width(0.dp)) }
                }
            }
        }
    }

    /**
     * Shows the hot search terms as wrapping chips under a heading.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    private fun hotKeywordsSection(
        list: SnapshotStateList<MoocIndex.RecommendHot>,
        navigator: Navigator,
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(
                text = "热门搜索",
                fontSize = 18.sp,
                color = Color.Black,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(modifier = Modifier.height(8.dp))

            // FlowRow moves chips to a new line when the row is full. Each chip's 8dp top and end
            // padding supplies the gaps between chips and between lines.
            FlowRow {
                list.forEachIndexed { index, hot ->
                    hotItem(hot, index, navigator)
                }
            }
        }
    }

    /**
     * One search-term chip on a half-transparent background; tapping it opens the term's page
     * without a ripple.
     */
    @Composable
    fun hotItem(
        hot: MoocIndex.RecommendHot,
        index: Int,
        navigator: Navigator,
    ) {
        Row(
            modifier = Modifier
                .padding(top = 8.dp, end = 8.dp)
                .background(
                    color = colorResource(R.color.half_transparent),
                    shape = MaterialTheme.shapes.small
                )
                .clickableNoIndication {
                    openHotWebview(navigator, hot)
                }
        ) {
            // The first three terms in list order are red and the rest black: indices 0, 1 and 2
            // are red, index 3 is black. maxLines 1 keeps every chip one line high.
            Text(
                text = hot.name,
                fontSize = 14.sp,
                maxLines = 1,
                color = if (index < 3) Color.Red else Color.Black,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 4.dp)
            )
        }
    }

    /**
     * Opens a hot item's page in the shared webview with sharing on; both the chips and the
     * ranking rows use it.
     */
    private fun openHotWebview(navigator: Navigator, hot: MoocIndex.RecommendHot) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to hot.name,
                "url" to hot.url,
                "needShare" to true,
            )
        )
    }

    /**
     * National boutique courses open in the shared webview with sharing enabled, like the others.
     */
    private fun openNationalBoutique(navigator: Navigator, boutique: MoocIndex.RecommendNationalBoutique) {
        navigator.navigateByPath(
            "common_webview",
            BasicParams.of(
                "name" to boutique.name,
                "url" to boutique.url,
                "needShare" to true,
            )
        )
    }




    /**
     * Compact row for every national course that is not shown as a large card. It holds a 120 by
     * 82dp cover, then the name, source line and participant count in the weighted column.
     */
    @Composable
    fun BoutiqueRecommendationItem(
        boutique: MoocIndex.RecommendNationalBoutique,
        navigator: Navigator
    ) = Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .rippleClickable {
                openNationalBoutique(navigator, boutique)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Coil(
            modifier = Modifier
                .size(width = 120.dp, height = 82.dp)
                .clip(RoundedCornerShape(8.dp)),
            model = boutique.coverImg
        )
        Spacer(modifier = Modifier.width(15.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = boutique.name,
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 2
            )
            // Same org/uname(title) format as the large card's caption.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = "${boutique.orgName}/" + boutique.uname + if (boutique.title.isNotEmpty()) {
                    "(${boutique.title})"
                } else {
                    ""
                },
                color = Color(0xFF91969F),
                fontSize = 12.sp
            )
            // The participant count sits in a small tinted chip. The background is drawn between
            // the outer 4dp top padding and the inner padding, so the tint hugs the text.
            Text(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .background(Color(0xFFF8FAFB), RoundedCornerShape(2.dp))
                    .padding(horizontal = 4.dp, vertical = 1.dp)
                ,
                text = "${toFormatCountString(boutique.studentNumStr)}人参加",
                color = Color(0xFF91969F),
                fontSize = 10.sp
            )
        }
    }
    /**
     * Draws a heading and a two-column grid of featured courses. The courses are read from the
     * screen's own model rather than from a parameter, and spacing is converted from Float to Dp
     * for each item.
     */
    @Composable
    fun FeaturedCourse(spacing: Float, navigator: Navigator) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                "精品课程",
                color = Color(0xFF101010),
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight()
        ) {
            // Two fixed columns share the width equally, with 24dp between them and 12dp between
            // rows.
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                columns = GridCells.Fixed(2),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                verticalArrangement = Arrangement.spacedBy(
                    12.dp,
                    alignment = Alignment.Top
                ),
            ) {
                // item.name serves as the lazy key, so names must be unique within recommendGood,
                // because lazy layouts reject duplicate keys.
                itemsIndexed(
                    items = model.recommendGood,
                    key = { _, item -> item.name },
                ) { _, item ->
                    FeaturedCourseItem(item, spacing.dp, navigator)
                }
            }
        }
    }

    /**
     * Opens the shared webview with only a URL. A fresh WebViewNavigator is passed as navigation
     * state, so each call gets its own navigator instance.
     */
    fun openCourseWebview(
        navigator: Navigator,
        item: MoocIndex.RecommendGood
    ) {
        val webViewNavigator = WebViewNavigator()
        navigator.navigateWithState(
            "common_webview",
            webViewNavigator,
            BasicParams.of(
                "url" to item.url
            )
        )
    }

    /**
     * Card of fixed 150dp width, used by both the horizontal row and the grid. The background and
     * the clip share the same 6dp corners, and the clip comes before rippleClickable, so the
     * ripple stays inside the rounded shape.
     */
    @Composable
    fun FeaturedCourseItem(
        item: MoocIndex.RecommendGood,
        spacing: Dp,
        navigator: Navigator,
    ) {
        Column(
            modifier = Modifier
                .width(150.dp)
                .wrapContentHeight()
                .background(
                    color = Color(0xFFF8FAFB),
                    shape = RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp))
                .rippleClickable {
                    openFeaturedCourseWebview(navigator, item)
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The cover is 150dp wide and about 103dp tall (150 / 1.4563106). Only its top corners
            // are rounded, so it meets the text block flush.
            Coil(
                modifier = Modifier
                    .width(150.dp)
                    .aspectRatio(1.4563106f)
                    .clip(RoundedCornerShape(6.dp, 6.dp, 0.dp, 0.dp)),
                model = item.coverImg,
            )
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(
                        start = 12.dp,
                        top = 10.dp,
                        end = 12.dp,
                        bottom = 12.dp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // minLines and maxLines are both 2, which gives every card the same title height.
                // Cards in a row or grid therefore line up even when a name fits on one line.
                Text(
                    text = item.name,
                    modifier = Modifier.padding(bottom = 10.dp),
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    minLines = 2,
                )
                Text(
                    text = item.orgName,
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                )
                // uname is followed by the title in parentheses only when the title is non-empty.
                Text(
                    text = item.uname + if (item.title.isNotEmpty()) "(${item.title})" else "",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
        }
    }

    /**
     * 精品课程推荐区域
     */
    @Composable
    fun CourseRecommendationBannerSection(
        list: SnapshotStateList<MoocIndex.RecommendNationalBoutique>,
        state: MutableState<Rect>,
        navigator: Navigator,
        model: HomeMoocViewModel
    ) {
        // Builds the national-course block: a heading, then the course list. Every third item,
        // starting with the first, is a large card with optional autoplay video, and the rest are
        // compact rows. All cards share one visible-bounds map and one active flag. Because
        // playability requires being the card nearest the list's middle, at most one card is
        // judged playable at a time.
        Column(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .background(Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp)
                    .padding(top = 20.dp, bottom = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "国家精品课",
                    fontSize = 17.sp,
                    color = Color(0xff333333),
                    fontWeight = FontWeight.W500
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val progressiveLoadingDialog: ProgressState = LocalProgressiveLoadingDialog.current
                // Maps a large card's list index to its window bounds while at least 65% of its
                // height is visible. positionedNotify writes the map and every card's playability
                // check reads it; it lives as long as the section stays composed.
                val videoStartPlayMapState = remember { mutableStateMapOf<Int, Rect>() }
                val lifecycleOwner = LocalLifecycleOwner.current
                // Lifecycle state exposed as Compose state and handed to collectForegroundState.
                // The effect is keyed on Unit, so it starts once per composition of this section.
                val lifecycleState = lifecycleOwner.lifecycle.currentStateAsState()
                LaunchedEffect(key1 = Unit) {
                    collectForegroundState(lifecycleState, this@HomeMoocScreen)
                }
                // navState.value is compared with 0 and childModel is checked for
                // HomeMoocViewModel, both here and in each card's effect.
                val navState = localNavigatorItem.current
                val childModel = LocalNavigatorChildItem.current
                //当前是否处于活跃态, 和首页处于同一状态
                val active = remember { mutableStateOf(navState.value == 0 && childModel is HomeMoocViewModel) }
                // Transition state shared through a composition local. Its value is a Pair whose
                // Boolean and route marker feed isBannerVideoPlayable.
                val childAdjusting = LocalTransitioningNotify.current
                val dialog: AlertProgressState = LocalAlertDialog.current
                val context = LocalContext.current
                // Iterates the snapshot list directly, so adding or removing a course recomposes
                // the whole block.
                list.forEachIndexed { index, boutique ->
                    // 每三项中的第一项以大卡片展示
                    val isSharedItem = (index + 1) % 3 == 1
                    if (isSharedItem) {
                        val introVideo = boutique.introVideo
                        val isVideo = introVideo.isNotEmpty() && introVideo.startsWith("http")
                        // onGloballyPositioned comes before padding in the chain, so the reported
                        // bounds include the card's 16dp side and 10dp bottom padding. These
                        // bounds are the ones compared with the list's middle.
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onGloballyPositioned {
                                    // Runs after every layout or scroll that moves the card, which
                                    // keeps the visible-bounds map current.
                                    positionedNotify(
                                        it,
                                        state,
                                        videoStartPlayMapState,
                                        index,
                                        isVideo
                                    )
                                }
                                .rippleClickable {
                                    openNationalBoutique(
                                        navigator,
                                        boutique
                                    )
                                }
                                .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                        ) {
                            // The shared active flag, transition state and visible map are passed
                            // into the card. The card is a BoxWithConstraintsScope extension,
                            // which is what lets it align its caption band.
                            courseRecommendationBannerPage(
                                showVideo = isVideo,
                                nationalState = childAdjusting,
                                tabSelectionState = navState,
                                parentModel = childModel,
                                boutiques = videoStartPlayMapState,
                                model = model,
                                networkForcesState = active,
                                context = context,
                                cs = boutique,
                                i = index,
                                isAutoPlayReachedState = state
                            )
                        }
                    } else BoutiqueRecommendationItem(
                        boutique,
                        navigator
                    )
                    // Dividers follow compact rows only, and never the last item. With five items:
                    // index 0 is a large card, indices 1 and 2 each get a divider after them,
                    // index 3 is a large card, and index 4 is last, giving two dividers.
                    if (!isSharedItem && index < list.size - 1) HorizontalDivider(
                        modifier = Modifier.padding(
                            horizontal = 15.dp,
                            vertical = 10.dp
                        ),
                        thickness = 1.dp,
                        color = Color(0xfff7f7f7)
                    )
                }
            }
        }
    }

    /**
     * Row for one credit course: a rounded 120 by 82dp cover, then a two-line name, an
     * org/uname(title) line and a count chip. Tapping the row opens the credit webview.
     */
    @Composable
    fun courseRecommendationItem(
        credit: MoocIndex.RecommendCredit,
        navigator: Navigator
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp)
                .rippleClickable { openCreditWebview(navigator, credit) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Coil(
                modifier = Modifier.size(120.dp, 82.dp)
                    .clip(shape = RoundedCornerShape(8.dp)),
                model = credit.coverImg
            )
            Spacer(modifier = Modifier.width(15.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = credit.name,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333),
                    maxLines = 2,
                    minLines = 2
                )
                Text(
                    text = credit.orgName + "/" + credit.uname + (
                            if (credit.title.isNotEmpty())
                                "(${credit.title})"
                            else
                                ""
                            ),
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = 12.sp,
                    color = Color(0xFF91969F)
                )
                // Count chip drawn like the one in BoutiqueRecommendationItem; the count is
                // formatted before the fixed suffix.
                Text(
                    text = "${credit.studentNumStr.toFormatCountString()}人参加",
                    modifier = Modifier.padding(top = 4.dp)
                        .background(
                            color = Color(0xFFF8FAFB),
                            shape = RoundedCornerShape(2.dp)
                        )
                        .padding(horizontal = 4.dp, vertical = 1.dp),
                    color = Color(0xFF91969F),
                    fontSize = 10.sp
                )
            }
        }
    }

    /**
     * White rounded card with a heading, a button to the full credit-course list, and one row per
     * credit course.
     */
    @Composable
    fun courseRecommendationSection(
        list: SnapshotStateList<MoocIndex.RecommendCredit>,
        navigator: Navigator
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp)
                .background(Color.White, shape = RoundedCornerShape(12.dp))
                .clip(shape = RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "学分课推荐",
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    color = Color(0xFF333333)
                )
                // The button's content padding provides the header's vertical spacing, so the
                // row's height comes from this button rather than from the title.
                TextButton(
                    onClick = { openCreditCourses(navigator) },
                    contentPadding = PaddingValues(
                        start = 0.dp,
                        top = 20.dp,
                        end = 15.dp,
                        bottom = 18.dp
                    ),
                    content = {
                        Text(
                            text = "更多",
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 2.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Reads each item by index inside repeat. A divider is drawn before every item
                // except the first, so three credits give two dividers.
                repeat(list.size) {
                    val credit = list[it]
                    if (it in 1 until list.size) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
                            thickness = 1.dp,
                            color = Color(0xFFF7F7F7)
                        )
                    }
                    courseRecommendationItem(credit = credit, navigator = navigator)
                }
            }
        }
    }


    /*** 精选好课展示 ***/
    @Composable
    fun FeaturedCoursesSection(
        list: SnapshotStateList<MoocIndex.RecommendGood>, navigator: Navigator
    ) {
        // White rounded block with a heading above the horizontal featured-course row; the 20dp
        // bottom padding sits inside the background.
        Column(
            Modifier.padding(horizontal = 12.dp)
                .background(Color(0xFFFFFFFF), RoundedCornerShape(12.dp))
                .padding(bottom = 20.dp)
        ) {
            Text(
                modifier = Modifier.fillMaxWidth()
                    .padding(start = 15.dp, top = 20.dp, bottom = 20.dp),
                text = "精选好课",
                color = Color(0xFF333333),
                fontSize = 17.sp,
                fontWeight = FontWeight.Medium
            )
            // Gives FeaturedCoursesContent the full block width. That function opens its own
            // BoxWithConstraints to read maxWidth.
            BoxWithConstraints(Modifier.fillMaxWidth()) {
                FeaturedCoursesContent(list, navigator)
            }
        }
    }

    /*** 热门好课 ***/
    @Composable
    fun HotCourseItem(hot: MoocIndex.RecommendHot, position: Int, navigator: Navigator) {
        // One ranking row: a cover with a rank badge in its top-left corner, then the name and the
        // learner count. position is zero-based.
        Row(modifier = Modifier.padding(start = 11.dp, end = 15.dp).fillMaxWidth()
            .rippleClickable { openHotWebview(navigator, hot) }, verticalAlignment = Alignment.CenterVertically) {
            // The cover's 4dp start and top padding leaves room for the badge, which is drawn on
            // top at the Box's top-start corner.
            Box(contentAlignment = Alignment.TopStart) {
                Coil(
                    Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp)
                        .size(width = 86.dp, height = 59.dp).clip(RoundedCornerShape(8.dp)),
                    hot.coverImg
                )
                // The first three places get a medal icon, the rest a numbered circle
                when (position + 1) {
                    // Image returns Unit, which is non-null. The elvis fallback therefore runs
                    // only when no icon was chosen, which is from position 3 (shown as 4) onwards.
                    1 -> Res.drawable.ic_champion
                    2 -> Res.drawable.ic_runnerup
                    3 -> Res.drawable.ic_third
                    else -> null
                }?.let { icon ->
                    Image(
                        modifier = Modifier.size(width = 18.dp, height = 28.dp),
                        painter = painterResource(icon), contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )
                } ?: Box(
                    modifier = Modifier.padding(top = 4.dp)
                        .width(18.dp).aspectRatio(1f).background(Color(0xFFF2F5F6), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // Shows the one-based rank, so position 4 reads "5".
                    Text(
                        text = (position + 1).toString(),
                        color = Color(0xFF333333),
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp
                    )
                }
            }
            Spacer(Modifier.width(8.dp))
            Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = hot.name,
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    minLines = 2
                )
                // Learner count formatted by toFormatCountString, followed by a fixed suffix.
                Text(
                    text = hot.studentNumStr.toFormatCountString() + "人已学",
                    color = Color(0xFF91969F),
                    fontSize = 12.sp
                )
            }
        }
    }


    /**
     * Captures the density and the screen instance, so the companion-level renderHotRankingContent
     * can call the screen's HotCourseItem.
     */
    @Composable
    fun HotRankingSection(list: SnapshotStateList<MoocIndex.RecommendHot>, navigator: Navigator) {
        val density = LocalDensity.current
        val screen = this
        BoxWithConstraints {
            renderHotRankingContent(density, navigator, list, screen, this@BoxWithConstraints)
        }
    }

    /**
     * Decides whether the card at index may autoplay. A true transitioningNotify wins and returns
     * false. Otherwise the card must be in the visible map, it must be the card nearest the list's
     * vertical middle, and the screen must be in the foreground.
     */
    internal fun inAreaDetect(
        url: String,
        currentVisibleIndex: SnapshotStateMap<Int, Rect>,
        index: Int,
        globallyPositioned: MutableState<Rect>,
        isInForeground: Boolean,
        transitioningNotify: Boolean
    ): Boolean {
        // 判断当前路由是否在转场但尚未完成
        if (transitioningNotify) {
            return false
        }
        // The checks run in order and stop at the first false, so isCenterByGlobal is evaluated
        // only when the card is already in the map.
        return !currentVisibleIndex.isEmpty() &&
                currentVisibleIndex.containsKey(index) &&
                isCenterByGlobal(globallyPositioned.value, currentVisibleIndex, index) &&
                isInForeground
    }

    /**
     * Picks, among the recorded cards, the one whose vertical center is nearest half the list's
     * height, and reports whether that card is index. Example: a list height of 1600 gives 800.
     * Card 0 (top 500, bottom 900) has center 700 and distance 100; card 3 (1200 to 1600) has
     * center 1400 and distance 600. Card 0 is the center card.
     */
    internal fun isCenterByGlobal(global: Rect, currentVisibleIndex: Map<Int, Rect>, index: Int): Boolean {
        // 屏幕在视觉上存在 top = 0 bottom = global.bottom - global.top 的虚拟矩形
        // 比较所有矩形， Rect.top + (Rect.bottom - Rect.top) / 2 与 (global.bottom - global.top) / 2 最近
        // 的为中心矩形
        val center = (global.bottom - global.top) / 2f
        // The minimum distance starts at Int.MAX_VALUE. With an empty map, nearestIndex stays -1,
        // which matches no list index, so the result is false.
        var min = Int.MAX_VALUE
        var nearestIndex = -1
        currentVisibleIndex.forEach { (k, v) ->
            val itemCenterPosition = v.top + (v.bottom - v.top) / 2f
            // The distance is truncated to Int. On a tie, the strict comparison keeps the card
            // found first in the map's iteration order.
            val distance = abs(itemCenterPosition - center).toInt()
            if (distance < min) {
                min = distance
                nearestIndex = k
            }
        }
        return nearestIndex == index
    }

    /**
     * Records or removes a video card in the visible map, depending on how much of it the window
     * shows. Only video cards take part. Nothing happens until the list's bounds are known,
     * because the initial Rect.Zero is empty.
     */
    internal fun positionedNotify(
        coordinates: LayoutCoordinates,
        globallyPositioned: MutableState<Rect>,
        currentVisibleIndex: SnapshotStateMap<Int, Rect>,
        index: Int,
        isVideo: Boolean
    ) {
        if (isVideo) {
            // boundsInWindow is clipped by the window and the enclosing layouts, so its height
            // shrinks as the card scrolls off. size.height stays the full measured height.
            val global = coordinates.boundsInWindow()
            val height = coordinates.size.height
            if (!globallyPositioned.value.isEmpty) {
                // Height of the visible part, never negative. A fully hidden card gives 0, and in
                // that case the map is left as it is.
                val intersectHeight = (global.bottom - global.top).coerceAtLeast(0F)
                if (intersectHeight > 0) {
                    // Example: a card 400px tall with 280px visible gives 0.7 and is recorded.
                    // With 240px visible it gives 0.6 and is removed if present.
                    val inWindowRate = intersectHeight / height
                    if (inWindowRate >= 0.65F) {
                        // Stores the clipped window bounds, which isCenterByGlobal later compares
                        // with half the list height.
                        currentVisibleIndex[index] = global
                    } else if (currentVisibleIndex.containsKey(index)) {
                        currentVisibleIndex.remove(index)
                    }
                }
            }
        }
    }

    /**
     * 160dp-wide card for the horizontal popular row: a cropped 16:9 cover, a two-line name, a
     * source line and the learner count. The caller supplies the tap action.
     */
    @Composable
    fun PopularCourseItem(credit: MoocIndex.RecommendCredit, function: (MoocIndex.RecommendCredit) -> Unit) {
        Column(
            Modifier
                .width(160.dp)
                .rippleClickable {
                    function(credit)
                }
        ) {
            Coil(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16F / 9F)
                    .clip(RoundedCornerShape(8.dp)),
                model = credit.coverImg,
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = credit.name,
                color = Color(0XFF333333),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                minLines = 2,
                maxLines = 2,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.height(4.dp))
            // An empty title adds nothing; any other title adds "(title)".
            val extendName = credit.title.let { if (it.isNotEmpty()) "($it)" else "" }
            Text(
                text = "${credit.orgName}/${credit.uname}" + extendName,
                color = Color(0XFF91969F),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = "${credit.studentNumStr.toFormatCountString()}人已学",
                color = Color(0XFF91969F),
                fontSize = 12.sp,
            )
        }
    }

    /**
     * Heading with an arrow button above a horizontal row of popular credit courses, and the
     * caller supplies both click actions. The 15dp content padding starts the first card in line
     * with the heading while cards still scroll to the block's edges.
     */
    @Composable
    fun PopularCoursesSection(
        list: List<MoocIndex.RecommendCredit>,
        onItemClick: (MoocIndex.RecommendCredit) -> Unit,
        onMoreClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 12.dp, end = 12.dp)
                .background(color = Color.White, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "口碑好课",
                    color = Color(0xFF333333),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium
                )
                TextButton(
                    onClick = onMoreClick,
                    contentPadding = PaddingValues(top = 20.dp, end = 15.dp, bottom = 18.dp),
                ) {
                    Icon(
                        Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "More",
                        tint = Color.Gray,
                        modifier = Modifier.size(18.dp)
                    )
                }
            }
            LazyRow(
                modifier = Modifier.padding(bottom = 15.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(horizontal = 15.dp),
            ) {
                // The LazyRow's own scope is passed as listScope, so addPopularCourses adds one
                // card per credit to this row.
                addPopularCourses(list, screen = this@HomeMoocScreen, onItemClick, this)
            }
        }
    }

    /**
     * Screen entry point. It records the list area's bounds after layout and fills a LazyColumn
     * through buildHomeItems. buildHomeItems reads the model's lists, so sections appear when
     * their data is present.
     */
    @Composable
    override fun modelContent(
        model: HomeMoocViewModel,
        navigator: Navigator,
        extraHeight: Dp
    ) {
        // The header height state supplies the list's top padding.
        val headerHeight = LocalHeightMeasureController.current
        // Window bounds of the list. They stay Rect.Zero until the first layout, which
        // positionedNotify treats as not yet known.
        val boundsState = remember { mutableStateOf(Rect.Zero) }
        val toaster = LocalToaster.current
        val context = LocalContext.current
        val progressState = LocalProgressiveLoadingDialog.current
        // Coroutine scope tied to this composition, used for the advertisement's long-press work.
        val scope = rememberCoroutineScope()
        // padding comes before onGloballyPositioned, so the stored bounds start below the header.
        // They cover only the visible list area used to find the middle card.
        val modifier = Modifier
            .padding(top = headerHeight.value)
            .onGloballyPositioned { coordinates ->
                updateBoundsState(boundsState, coordinates)
            }
            .fillMaxSize()
        // Sections are 10dp apart, with spacer items at both ends.
        LazyColumn(
            modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            buildHomeItems(
                model = model,
                screen = this@HomeMoocScreen,
                navigator = navigator,
                scope = scope,
                state = progressState,
                context = context,
                toaster = toaster,
                boundsState = boundsState,
                listScope = this
            )
        }

    }
    /**
     * The companion's helpers take the screen or its state as arguments.
     */
    companion object {
    /**
     * Clears the playing flag; the card's snapshotFlow collector then pauses the player.
     */
    private fun resetPlayingFlag(isVideoPlayingState: MutableState<Boolean>) {
      isVideoPlayingState.value = false
    }

    /**
     * Combines every autoplay condition for one card: the video must be allowed on the current
     * network, and inAreaDetect must agree. The transition flag passed to inAreaDetect is set when
     * the page is in transition or when the block is not active.
     */
    private fun isBannerVideoPlayable(
      nationalState: MutableState<out Pair<Boolean, Any>>,
      model: HomeMoocViewModel,
      context: Context,
      homeScreen: HomeMoocScreen,
      cs: MoocIndex.RecommendNationalBoutique,
      boutiques: SnapshotStateMap<Int, Rect>,
      boutiqueIndex: Int,
      isAutoPlayReachedState: MutableState<Rect>,
      networkForcesState: MutableState<Boolean>
    ): Boolean {
      // When the second element of nationalState names another screen this yields true, so the
      // network-force flag is ignored; for the tab screen (or no transition reported, an empty
      // route name) the Boolean in first decides.
      val shouldForceWhenDetached = nationalState.value.run {
        val currentScreen = second
        if (currentScreen is TabScreen || currentScreen == "tab" || currentScreen == "") {
          first
        } else true
      }
      // Example: on Wi-Fi, with nationalState (false, "tab") and active true, the transition
      // argument is false. The card then plays if it is in the map, nearest the middle, and the
      // screen is in the foreground. With active false the argument becomes true and the result is
      // false. On cellular with cellular video off, the result is false before inAreaDetect runs.
      return (model.videoCellularEnabled || model.networkUtil.isWifiConnected(context))
        && homeScreen.inAreaDetect(
        cs.introVideo,
        boutiques,
        boutiqueIndex,
        isAutoPlayReachedState,
        homeScreen.model.isInForeground,
        shouldForceWhenDetached || !networkForcesState.value
      )
    }
        /**
         * Draws the ranking block: a rounded vertical gradient background, decorative art at the
         * top end, a header row whose button opens the full ranking, and a white panel with the
         * top hot items.
         */
        @Composable
        fun renderHotRankingContent(
            density: Density,
            navigator: Navigator,
            recommendHots: SnapshotStateList<MoocIndex.RecommendHot>,
            screen: HomeMoocScreen,
            boxWithConstraintsScope: BoxWithConstraintsScope
        ) {
            // Width-derived values are remembered once from the first maxWidth. With maxWidth
            // 1000px, this value is 300, the button width 240 and the left margin 550.
            val indexWidth by remember {
                mutableStateOf(with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.3f)
            }

            val indexBtnWidth by remember {
                mutableStateOf(indexWidth * 0.8f)
            }

            val indexLeftMargin by remember {
                mutableStateOf(with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.55f)
            }

            // Scales the left margin by the button width over the rest of the row: 550 * 240 /
            // (1000 - 300) is about 188.6px.
            val indexRightMargin by remember {
                mutableStateOf(
                    indexLeftMargin *
                            (indexBtnWidth /
                                    (with(density) { boxWithConstraintsScope.maxWidth.toPx() } -
                                            indexWidth))
                )
            }

            // Both gradient ends share x at half the width, so the gradient runs straight down
            // from the first color stop at the top to the second at maxHeight. The clips keep the
            // gradient and the art inside 12dp corners.
            Box(
                modifier = Modifier.padding(start = 12.dp, end = 12.dp).background(
                    brush = Brush.linearGradient(
                        colorStops = *arrayOf(
                            0.0f to Color(0xFF0B6FEB),
                            1.0f to Color(0xFF9EDBFF)
                        ),
                        start = Offset(
                            with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.5f,
                            0f
                        ),
                        end = Offset(
                            with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.5f,
                            with(density) { boxWithConstraintsScope.maxHeight.toPx() }
                        )

                    ),
                    shape = RoundedCornerShape(12.dp)
                ).fillMaxWidth().wrapContentHeight().clip(RoundedCornerShape(12.dp)).clipToBounds(),
                contentAlignment = Alignment.TopStart
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    // Decorative art aligned to the top end. It is drawn before the column, so the
                    // content sits above it.
                    Image(
                        painter = painterResource(Res.drawable.ic_rank_small_bg),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.TopEnd).fillMaxWidth(0.65527064f)
                            .matchParentSize()
                            .clip(RoundedCornerShape(12.dp))
                    )
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight()
                            .padding(start = 15.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "热门排行榜",
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The header button opens the full ranking, passing the complete hot list
                        // as navigation state.
                        TextButton(
                            onClick = {
                                openCourseTopList(navigator, recommendHots)
                            },
                            contentPadding = PaddingValues(
                                start = 20.dp,
                                top = 20.dp,
                                end = 20.dp,
                                bottom = 18.dp
                            )
                        ) {
                        }
                    }
                    // Tablets show five rows; other devices show three.
                    val isPad = platform.isPad
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 5.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White, RoundedCornerShape(12.dp)).padding(
                                vertical = 10.dp
                            )
                    ) {
                        val curItemCount = if (isPad) 5 else 3
                        // The initial rows are the first curItemCount hot items, or fewer if the
                        // list is shorter: a list of 2 shows 2.
                        var items by remember { mutableStateOf(recommendHots.take(curItemCount)) }
                        // Keyed on Unit, this recomputes the prefix once after the block's first
                        // composition; an empty list gives an empty list. Later list changes do
                        // not update items while the block stays composed.
                        LaunchedEffect(Unit) {
                            if (recommendHots.isEmpty()) {
                                items = recommendHots.take(0)
                            } else {
                                items = recommendHots.take(if (isPad) 5 else 3)
                            }
                        }
                        // Rank positions follow the order of the taken prefix, so the first item
                        // gets the champion badge.
                        items.forEachIndexed { index, item ->
                            screen.HotCourseItem(
                                hot = item,
                                position = index,
                                navigator = navigator
                            )
                        }
                    }
                }
            }
        }

        // 开启课程排行榜
        private fun openCourseTopList(
            navigator: Navigator,
            recommendHots: SnapshotStateList<MoocIndex.RecommendHot>
        ) {
            // Passes the live snapshot list itself as navigation state.
            navigator.navigateWithState("course_top_list", recommendHots)
        }

        // Tab-like shape: slanted left edge starting at l, optionally rounded top-right corner
        private fun createNotchedShape(density: Density, l: Float, delta: Float, ltr: Boolean = false) =
            GenericShape { size, lt ->
                with(density) {
                    // The outline starts 15dp to the right of l at the top. It runs diagonally to
                    // (l, delta), then across to the right edge at delta, and then back toward the
                    // top-right, which makes the left side a slant with a 15dp horizontal run.
                    moveTo(x = 15.dp.toPx() + l, y = 0f)
                    lineTo(x = l, y = delta)
                    lineTo(x = size.width, y = delta)
                    // When ltr is true, the top-right corner becomes a quadratic curve with a 12dp
                    // reach, using the corner point (size.width, 0) as its control point.
                    when (ltr) {
                        true -> {
                            lineTo(x = size.width, y = 12.dp.toPx())
                            quadraticTo(
                                x1 = size.width,
                                y1 = 0f,
                                x2 = size.width - 12.dp.toPx(),
                                y2 = 0f
                            )
                        }

                        else -> lineTo(x = size.width, y = 0f)
                    }
                    // close draws the top edge back to the starting point.
                    close()
                }
            }

        /**
         * Lets the companion call the member HotRankingSection by running it with the screen as
         * receiver.
         */
        @Composable
        private fun LazyItemScope.renderHotSection(
            screen: HomeMoocScreen,
            list: SnapshotStateList<MoocIndex.RecommendHot>,
            navigator: Navigator
        ) = with(screen) {
            HotRankingSection(list, navigator)
        }

        /**
         * Same receiver trick for the member PopularCourseItem.
         */
        @Composable
        private fun LazyItemScope.renderCreditCard(
            screen: HomeMoocScreen,
            credit: MoocIndex.RecommendCredit,
            onClick: (MoocIndex.RecommendCredit) -> Unit
        ) = with(screen) {
            PopularCourseItem(credit, onClick)
        }

        /**
         * Adds one item without a key per credit to listScope. In PopularCoursesSection, the
         * receiver and listScope are the same LazyRow scope.
         */
        private fun LazyListScope.addPopularCourses(
            list: List<MoocIndex.RecommendCredit>,
            screen: HomeMoocScreen,
            onClick: (MoocIndex.RecommendCredit) -> Unit,
            listScope: LazyListScope
        ) = listScope.apply {
            itemsIndexed(list) { _, credit ->
                renderCreditCard(screen, credit, onClick)
            }
        }

        /**
         * Stores the list's clipped window bounds on every layout pass, which keeps the Rect used
         * by positionedNotify and isCenterByGlobal current.
         */
        private fun updateBoundsState(
            boundsState: MutableState<Rect>,
            coordinates: LayoutCoordinates
        ) {
            boundsState.value = coordinates.boundsInWindow()
        }

        /**
         * Adds the home sections to the LazyColumn in a fixed order: top spacer, hot ranking,
         * advertisement, credit courses, featured courses, national courses, bottom spacer. Each
         * content section is added only when its data is present, so an empty model yields just
         * the two spacers.
         */
        private fun buildHomeItems(
            model: HomeMoocViewModel,
            screen: HomeMoocScreen,
            navigator: Navigator,
            scope: CoroutineScope,
            state: ProgressState,
            context: Context,
            toaster: ToasterState,
            boundsState: MutableState<Rect>,
            listScope: LazyListScope
        ) {
            listScope.apply {
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // The hot list fills the ranking block, which shows only its first three or five
                // entries.
                if (model.recommendHot.isNotEmpty()) {
                    item {
                        renderHotSection(screen, model.recommendHot, navigator)
                    }
                }

                val ielts = model.ielts.value
                // The advertisement needs both a non-null ielts value and a non-empty image; a
                // null image fails the == true test.
                if (ielts != null && (ielts.image?.isNotEmpty() == true)) {
                    item {
                        screen.AdvertisementBanner(
                            scope = scope,
                            model = model,
                            state = state,
                            context = context,
                            toaster = toaster,
                            navigator = navigator
                        )
                    }
                }

                if (model.recommendCredit.isNotEmpty()) {
                    item {
                        screen.courseRecommendationSection(
                            model.recommendCredit,
                            navigator
                        )
                    }
                }

                if (model.recommendGood.isNotEmpty()) {
                    item {
                        screen.RecommendGoodSection(
                            model.recommendGood,
                            navigator
                        )
                    }
                }

                // The national block receives boundsState, which links the list's measured bounds
                // to its autoplay choice.
                if (model.recommendNationalBoutique.isNotEmpty()) {
                    item {
                        screen.CourseRecommendationBannerSection(
                            model.recommendNationalBoutique,
                            boundsState,
                            navigator,
                            model
                        )
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }
}
