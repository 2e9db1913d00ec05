package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.jetbrains.compose.resources.painterResource
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_rank_small_bg
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    companion object {
        @Composable
        fun renderHotRankingContent(
            density: Density,
            navigator: Navigator,
            recommendHots: SnapshotStateList<MoocIndex.RecommendHot>,
            screen: HomeMoocScreen,
            boxWithConstraintsScope: BoxWithConstraintsScope
        ) {
            // The width is read once: remember has no keys, so later changes to maxWidth or
            // density do not recompute it. Example: a 360 dp wide box at density 3 gives 1080 px,
            // so indexWidth is 324 px.
            val indexWidth by remember {
                mutableStateOf(with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.3f)
            }

            // Follows indexWidth only at first composition; with indexWidth 324 px this is 259.2
            // px.
            val indexBtnWidth by remember {
                mutableStateOf(indexWidth * 0.8f)
            }

            // Example: 1080 px width gives a left margin of 594 px.
            val indexLeftMargin by remember {
                mutableStateOf(with(density) { boxWithConstraintsScope.maxWidth.toPx() } * 0.55f)
            }

            // Scales the left margin by the button width over the remaining width. With the
            // numbers above: 594 * (259.2 / (1080 - 324)) is about 203.7 px.
            val indexRightMargin by remember {
                mutableStateOf(
                    indexLeftMargin *
                            (indexBtnWidth /
                                    (with(density) { boxWithConstraintsScope.maxWidth.toPx() } -
                                            indexWidth))
                )
            }

            // The gradient runs vertically down the centre, spanning the full maxHeight of the
            // constraints scope rather than the card's own height.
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
                    // The image is limited to about 65.5% of the width and pinned to the top end,
                    // but matchParentSize then sizes it to the parent box, which is itself sized
                    // by the content.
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
                        // The button has no content, so the padding alone gives the tap area
                        // beside the title.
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
                    // Read during composition; the item count is chosen from this value.
                    val isPad = platform.isPad()
                    Column(
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                        modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 5.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                            .background(Color.White, RoundedCornerShape(12.dp)).padding(
                                vertical = 10.dp
                            )
                    ) {
                        // Tablets show five entries, phones three; take returns fewer when the
                        // list is shorter.
                        val curItemCount = if (isPad) 5 else 3
                        var items by remember { mutableStateOf(recommendHots.take(curItemCount)) }
                        // Keyed on Unit, so this runs once when first composed; if recommendHots
                        // fills in later, items keeps the earlier snapshot until this Column
                        // leaves composition.
                        LaunchedEffect(Unit) {
                            // take(0) and take on an empty list both give an empty list, so either
                            // branch leaves no rows when there is no data.
                            if (recommendHots.isEmpty()) {
                                items = recommendHots.take(0)
                            } else {
                                items = recommendHots.take(if (isPad) 5 else 3)
                            }
                        }
                        // The index passed on is the position within the shown slice, starting at
                        // 0.
                        items.forEachIndexed { index, item ->
                            screen.renderRecommendHot(
                                hot = item,
                                index = index,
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
            // The whole list, not only the shown slice, is handed to the ranking page.
            navigator.navigateWithState("course_top_list", recommendHots)
        }

    }
}
