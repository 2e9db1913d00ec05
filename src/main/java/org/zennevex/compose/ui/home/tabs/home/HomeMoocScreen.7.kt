package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.AlertProgressState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.ui.localAlertDialog
import org.zennevex.compose.ui.localProgressiveLoadingDialog
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.localTransitioningNotify
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel
import org.zennevex.compose.viewModel.localNavigatorChildItem
import org.zennevex.compose.viewModel.localNavigatorItem

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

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
        // The padding comes before the background, so the white rounded card is inset 12.dp from
        // the screen edges. The clip keeps the ripple of each child inside the rounded corners.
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
            // Items are spaced 10.dp apart, and each divider adds its own 10.dp vertical padding
            // on top of that.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 2.dp, bottom = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalAlignment = Alignment.Start
            ) {
                val progressiveLoadingDialog: ProgressState = localProgressiveLoadingDialog.current
                // Maps a large card's list index to its play flag. It is remembered at this level,
                // so all large cards share one map that survives recomposition.
                val videoStartPlayMapState = remember { mutableStateMapOf<Int, Boolean>() }
                val lifecycleOwner = LocalLifecycleOwner.current
                val state2 = lifecycleOwner.lifecycle.currentStateAsState()
                // Keyed on Unit, so the lifecycle effect starts once when this section enters
                // composition and is not restarted on recomposition. It gets the lifecycle state
                // as State, so it sees later changes without a new launch.
                LaunchedEffect(key1 = Unit) {
                    courseRecommendationLifecycleEffect(state2, this@HomeMoocScreen)
                }
                val navState = localNavigatorItem.current
                val childModel = localNavigatorChildItem.current
                //当前是否处于活跃态, 和首页处于同一状态
                val active = remember { mutableStateOf(navState.value == 0 && childModel is HomeMoocViewModel) }
                val childAdjusting = localTransitioningNotify.current
                val dialog: AlertProgressState = localAlertDialog.current
                val context = LocalContext.current
                list.forEachIndexed { index, boutique ->
                    // 每三项中的第一项以大卡片展示
                    val isSharedItem = (index + 1) % 3 == 1
                    if (isSharedItem) {
                        val introVideo = boutique.introVideo
                        // Only a non-empty value beginning with "http" counts as video. Any other
                        // value makes the large card behave as having no video, both for
                        // positioning and for playback.
                        val isVideo = introVideo.isNotEmpty() && introVideo.startsWith("http")
                        BoxWithConstraints(
                            modifier = Modifier
                                .fillMaxWidth()
                                .onGloballyPositioned {
                                    // Runs on every layout pass that moves this card. It passes
                                    // the card's index and whether it has video along with the
                                    // shared Rect state and the play map, so playback state can
                                    // follow where each card sits on screen.
                                    onPositioned(
                                        this@HomeMoocScreen,
                                        state,
                                        videoStartPlayMapState,
                                        index,
                                        isVideo,
                                        it
                                    )
                                }
                                .rippleClickable {
                                    openNationalBoutiqueShared(
                                        navigator,
                                        boutique
                                    )
                                }
                                .padding(start = 16.dp, end = 16.dp, bottom = 10.dp)
                        ) {
                            courseRecommendationBannerSection(
                                hasVideo = isVideo,
                                state = childAdjusting,
                                navState = navState,
                                childModel = childModel,
                                videoStartPlayMapState = videoStartPlayMapState,
                                screen = this@HomeMoocScreen,
                                model = model,
                                active = active,
                                context = context,
                                boutique = boutique,
                                index = index,
                                rect = state,
                                scope = this
                            )
                        }
                    } else BoutiqueRecommendationItem(
                        boutique,
                        navigator
                    )
                    // The divider only follows compact rows and never the last item. The large
                    // cards rely on their own bottom padding for spacing instead.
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
}
