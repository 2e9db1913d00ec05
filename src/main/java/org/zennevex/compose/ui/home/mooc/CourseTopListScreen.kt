/*
 * Shows the view model's courses as a ranked, vertically scrolling list in which each row has a
 * rank badge, a cover image, a title and a learner count, and tapping a row opens the
 * "common_webview" path. modelContent builds the LazyColumn from three parts in order: a top
 * spacer of topSpacing height, one CourseItemRow per course, and a bottom spacer of navigation bar
 * height. The list's position in each course list drives the badge, through RankBadge.
 */
package org.zennevex.compose.ui.home.mooc

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource
import com.zennevex.annotation.BasicParams
import com.zennevex.annotation.Route
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.base.Greeting
import org.zennevex.compose.base.platform
import org.zennevex.compose.component.BasicScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.resources.Res
import org.zennevex.compose.resources.ic_champion
import org.zennevex.compose.resources.ic_runnerup
import org.zennevex.compose.resources.ic_third
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.mooc.CourseTopListViewModel

/**
 * The screen is registered under the path "course_top_list", and modelContent receives the
 * CourseTopListViewModel and the Navigator through its override.
 */
@Route(path = "course_top_list")
class CourseTopListScreen : BasicScreen<CourseTopListViewModel>() {

    /**
     * index is the zero-based position in the course list, so index 0 shows the champion badge.
     * The row splits its width by weights 0.8 : 4 : 6 for badge, image and text, after the fixed 8
     * dp and 15 dp spacers and the 16 dp padding.
     */
    @Composable
    fun CourseItemRow(hot: MoocIndex.RecommendHot, index: Int, navigator: Navigator) {
        // The click modifier comes before the padding, so the whole row, including its 16 dp
        // margin, is the tap target. A tap passes the course name and url to the web view and sets
        // needShare to true.
        val rippleClickableModifier = Modifier.fillMaxWidth().rippleClickable {
            navigator.navigateByPath(
                "common_webview",
                BasicParams.of(
                    "name" to hot.name,
                    "url" to hot.url,
                    "needShare" to true
                )
            )
        }

        Row(
            rippleClickableModifier
                .clipToBounds()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The rank shown is one-based, so the fourth course (index 3) gets the number 4 in a
            // grey circle.
            RankBadge(index + 1)
            Spacer(modifier = Modifier.width(8.dp))
            // With total weight 10.8, the image cell takes 4 / 10.8, or about 37 %, of the width
            // left after padding and spacers.
            Box(
                modifier = Modifier.padding(top = 3.dp).weight(4f), contentAlignment =
                Alignment.TopStart
            ) {
                // 120.dp / 80.dp gives a plain ratio of 1.5, so the height is width / 1.5; a 120
                // dp wide cell is 80 dp tall. Crop fills that box and trims the overflow, and the
                // corners are rounded to 6 dp.
                Coil(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(120.dp / 80.dp)
                        .clipToBounds()
                        .clip(
                            RoundedCornerShape(
                                6.dp
                            )
                        ),
                    model = hot.coverImg,
                    contentScale = ContentScale.Crop
                )
            }
            Spacer(modifier = Modifier.width(15.dp))
            // The text column takes 6 / 10.8, or about 56 %, of the remaining width, and its top
            // padding matches the image's 3 dp so both start level.
            Column(
                modifier = Modifier.padding(top = 3.dp).weight(6f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Long titles stop at two lines and end in an ellipsis, so row height stays
                // bounded by the image or by two title lines.
                Text(
                    text = hot.name,
                    color = Color(0xFF333333),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The student count goes through toFormatCountString before the suffix is
                // appended.
                Text(
                    text = "${toFormatCountString(hot.studentNumStr)}人已学",
                    color = Color.Gray,
                    fontSize = 14.sp
                )
            }
        }
    }

    /**
     * RankBadge is declared on RowScope so that Modifier.weight is available; it is only callable
     * inside a Row such as CourseItemRow's.
     */
    @Composable
    fun RowScope.RankBadge(rank: Int) {
        // Only ranks 1 to 3 map to a drawable. Every other value, including 0 or negative numbers,
        // yields null and falls through to the numbered circle.
        val resource = when (rank) {
            1 -> Res.drawable.ic_champion
            2 -> Res.drawable.ic_runnerup
            3 -> Res.drawable.ic_third
            else -> null
        }

        Box(modifier = Modifier.weight(0.8f), contentAlignment = Alignment.Center) {
            if (resource == null) {
                // aspectRatio(1f) makes this box square, and the CircleShape background then draws
                // as a circle behind the centred number.
                Box(
                    modifier = Modifier.padding(top = 4.dp)
                        .wrapContentHeight()
                        .aspectRatio(1f)
                        .background(Color(0xFFF2F5F6), shape = CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(rank.toString(), color = Color(0xFF333333), fontSize = 12.sp,
                        textAlign = TextAlign.Center)
                }
            } else {
                // The medal image has a fixed 20 × 29 dp size regardless of the cell width. With a
                // null content description, accessibility services treat it as decorative.
                Image(
                    painter = painterResource(resource),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp, 29.dp)
                )
            }
        }
    }

    @Composable
    override fun modelContent(model: CourseTopListViewModel, navigator: Navigator, topSpacing: Dp) {
        // screenSize is shared by the scroll connection and the background gradient, where its
        // height is used as the gradient's end in pixel coordinates.
        val screenSize = Greeting.instance.screenSize()
        val state = rememberLazyListState()
        // This connection consumes no scroll; it keeps the model's alpha in step with the list.
        // remember keeps the same instance across recompositions.
        val nestedScrollConnection = remember {
            CourseTopListNestedScrollConnection(state, screenSize, model)
        }
        val density = LocalDensity.current

        // The gradient stops are fractions of screenSize.height. For a height of 2000, the light
        // blue top fades to 80 % white by 460 and 95 % white by 540, then turns solid white at
        // 2000.
        LazyColumn(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        0f to Color(0xFFE8F6FF),
                        0.23f to Color.White.copy(alpha = 0.8f),
                        0.27f to Color.White.copy(alpha = 0.95f),
                        1f to Color.White,
                        startY = 0f,
                        endY = screenSize.height
                    ),
                )
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection),
            state = state,
        ) {
            // The first item is blank space of topSpacing height, so the first course starts below
            // the header area while the list can still scroll under it.
            val headerAreaBottom = topSpacing

            item {
                Spacer(modifier = Modifier.height(headerAreaBottom))
            }

            // toList copies model.courses into a new list for itemsIndexed, and the index from
            // that copy becomes each row's rank.
            val courses = model.courses.toList()
            itemsIndexed(courses) { index, hot ->
                CourseItemRow(hot, index, navigator)
            }

            // The trailing spacer matches platform.navigationBarHeight, so the last course can
            // scroll clear of the navigation bar area.
            item {
                Spacer(modifier = Modifier.height(with(LocalDensity.current) {
                    platform.navigationBarHeight
                } + with(LocalDensity.current) {
                    0.dp
                }))
            }
        }
    }
}
