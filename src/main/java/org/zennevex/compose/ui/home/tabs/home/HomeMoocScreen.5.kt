package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dokar.sonner.ToasterState
import com.zennevex.annotation.Route
import kotlinx.coroutines.CoroutineScope
import org.zennevex.compose.alias.Coil
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleClickable
import org.zennevex.compose.utils.toFormatCountString
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    companion object {
        // Tab-like shape: slanted left edge starting at l, optionally rounded top-right corner
        private fun createNotchedShape(density: Density, l: Float, delta: Float, ltr: Boolean = false) =
            GenericShape { size, lt ->
                with(density) {
                    // The path starts 15dp right of l on the top edge and runs diagonally down to
                    // (l, delta), so the left side is a slant, not a vertical edge; delta is the y
                    // where the flat band begins.
                    moveTo(x = 15.dp.toPx() + l, y = 0f)
                    // Everything above delta and left of the slant stays outside the shape, which
                    // leaves the notch; with delta = 0 the slant collapses onto the top edge.
                    lineTo(x = l, y = delta)
                    // From here the outline follows y = delta to the right edge; the shape covers
                    // only the band between y = 0 and y = delta, not the rest of the item's
                    // height.
                    lineTo(x = size.width, y = delta)
                    when (ltr) {
                        true -> {
                            // Stopping 12dp down lets the quadratic curve, with its control point
                            // at the top-right corner, bend into a 12dp rounded corner.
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
                    // close() draws the top edge back to the start point, (15dp + l, 0), sealing
                    // the outline.
                    close()
                }
            }

        @Composable
        private fun LazyItemScope.renderHotSection(
            screen: HomeMoocScreen,
            list: SnapshotStateList<MoocIndex.RecommendHot>,
            navigator: Navigator
        ) = with(screen) {
            // with(screen) is needed because hotRankingSection is a member extension of
            // HomeMoocScreen and can only be called with the screen as dispatch receiver.
            hotRankingSection(list, navigator)
        }

        @Composable
        private fun LazyItemScope.renderCreditCard(
            screen: HomeMoocScreen,
            credit: MoocIndex.RecommendCredit,
            onClick: (MoocIndex.RecommendCredit) -> Unit
        ) = with(screen) {
            // Same reason as the hot section: popularCourseItem needs the screen in scope as
            // receiver.
            popularCourseItem(credit = credit, onClick = onClick)
        }

        private fun LazyListScope.addPopularCourses(
            list: List<MoocIndex.RecommendCredit>,
            screen: HomeMoocScreen,
            onClick: (MoocIndex.RecommendCredit) -> Unit,
            listScope: LazyListScope
        ) = listScope.apply {
            // The index is ignored; each credit becomes its own lazy item, so an empty list adds
            // nothing.
            itemsIndexed(list) { _, credit ->
                renderCreditCard(screen, credit, onClick)
            }
        }

        private fun updateBoundsState(
            boundsState: MutableState<Rect>,
            coordinates: LayoutCoordinates
        ) {
            // Bounds are measured in window coordinates, so they stay comparable across nested
            // layouts and scrolling.
            boundsState.value = coordinates.boundsInWindow()
        }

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
                // The spacers at both ends are always emitted, so the list keeps 10dp top and
                // bottom padding even when every section is empty.
                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }

                // Each section is added only when its data is non-empty, so no blank header
                // appears while loading or after an empty response.
                if (model.recommendHot.isNotEmpty()) {
                    item {
                        renderHotSection(screen, model.recommendHot, navigator)
                    }
                }

                val ielts = model.ielts.value
                // The banner needs both a loaded value and a non-empty image URL; a null image and
                // an empty string are both treated as absent.
                if (ielts != null && (ielts.image?.isNotEmpty() == true)) {
                    item {
                        AdvertisementBanner(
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
                        RecommendCreditSection(
                            screen = screen,
                            model = model,
                            navigator = navigator
                        )
                    }
                }

                if (model.recommendGood.isNotEmpty()) {
                    item {
                        RecommendGoodSection(
                            screen = screen,
                            model = model,
                            navigator = navigator
                        )
                    }
                }

                if (model.recommendNationalBoutique.isNotEmpty()) {
                    item {
                        // Only this section receives boundsState, so it is the only one that can
                        // record window bounds.
                        NationalBoutiqueSection(
                            screen = screen,
                            model = model,
                            boundsState = boundsState,
                            navigator = navigator
                        )
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(10.dp))
                }
            }
        }
    }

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
            data = boutique.coverImg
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
            // Padding before background shifts the badge 4dp down; the padding after it sits
            // inside the tinted area, around the text.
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
}
