package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    @Composable
    fun HotRankingSection(list: SnapshotStateList<MoocIndex.RecommendHot>, navigator: Navigator) {
        val density = LocalDensity.current
        // Inside BoxWithConstraints, this refers to the constraints scope, so the screen is
        // captured here to call its member.
        val screen = this
        BoxWithConstraints {
            screen.renderHotRankingContent(this@BoxWithConstraints, density, navigator, list)
        }
    }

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
            // Checked first, so nothing counts as centred while a transition is running, whatever
            // the visibility state.
            return false
        }
        // All four conditions must hold. The item must be recorded as visible, be the one nearest
        // the centre, and the screen must be in the foreground.
        return !currentVisibleIndex.isEmpty() &&
                currentVisibleIndex.containsKey(index) &&
                isCenterByGlobal(globallyPositioned.value, currentVisibleIndex, index) &&
                isInForeground
    }

    internal fun isCenterByGlobal(global: Rect, currentVisibleIndex: Map<Int, Rect>, index: Int): Boolean {
        // 屏幕在视觉上存在 top = 0 bottom = global.bottom - global.top 的虚拟矩形
        // 比较所有矩形， Rect.top + (Rect.bottom - Rect.top) / 2 与 (global.bottom - global.top) / 2 最近
        // 的为中心矩形
        val center = (global.bottom - global.top) / 2f
        var min = Int.MAX_VALUE
        var nearestIndex = -1
        currentVisibleIndex.forEach { (k, v) ->
            val itemCenterPosition = v.top + (v.bottom - v.top) / 2f
            // Distances are truncated to whole pixels. On a tie the entry met first in iteration
            // order wins, because only a strictly smaller distance replaces it.
            val distance = abs(itemCenterPosition - center).toInt()
            if (distance < min) {
                min = distance
                nearestIndex = k
            }
        }
        // An empty map leaves nearestIndex at -1, so no index matches.
        return nearestIndex == index
    }

    internal fun positionedNotify(
        coordinates: LayoutCoordinates,
        globallyPositioned: MutableState<Rect>,
        currentVisibleIndex: SnapshotStateMap<Int, Rect>,
        index: Int,
        isVideo: Boolean
    ) {
        // Only video items take part in centre detection; other items never enter the map.
        if (isVideo) {
            val global = coordinates.boundsInWindow()
            val height = coordinates.size.height
            // Nothing is recorded until the container bounds are known.
            if (!globallyPositioned.value.isEmpty()) {
                val intersectHeight = (global.bottom - global.top).coerceAtLeast(0F)
                // A zero-height intersection leaves the map unchanged, so an item scrolled fully
                // off-screen keeps its last entry.
                if (intersectHeight > 0) {
                    val inWindowRate = intersectHeight / height
                    // Keep the item only when at least 65% of its height is inside the window. For
                    // example, 300 of 400 px visible gives 0.75 and keeps it, while 200 of 400
                    // gives 0.5 and removes it.
                    if (inWindowRate >= 0.65F) {
                        currentVisibleIndex[index] = global
                    } else if (currentVisibleIndex.containsKey(index)) {
                        currentVisibleIndex.remove(index)
                    }
                }
            }
        }
    }

    @Composable
    fun PopularCourseItem(credit: MoocIndex.RecommendCredit, function: (MoocIndex.RecommendCredit) -> Unit) {
        Column(
            Modifier
                .width(160.dp)
                .rippleClickable {
                    onCreditClick(function, credit)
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
            // The title is shown in parentheses only when it is non-empty; otherwise nothing is
            // appended.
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

}
