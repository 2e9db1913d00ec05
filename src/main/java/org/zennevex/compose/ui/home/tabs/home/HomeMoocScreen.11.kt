package org.zennevex.compose.ui.home.tabs.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennevex.annotation.Route
import org.zennevex.compose.component.BasicStatelessScreen
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.LocalProgressiveLoadingDialog
import org.zennevex.compose.utils.LocalToaster
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.home.LocalHeightMeasureController
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {
    @Composable
    fun PopularCoursesSection(
        list: List<MoocIndex.RecommendCredit>,
        onItemClick: (MoocIndex.RecommendCredit) -> Unit,
        onMoreClick: () -> Unit,
    ) {
        // Padding comes before background so the white rounded card is inset 12dp from the screen
        // edges; the clip keeps the row's children inside the rounded corners.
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
                // The asymmetric content padding sets the header row's height and keeps the arrow
                // 15dp from the card's right edge, matching the title's 15dp start inset.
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
                // The row's items are emitted by addPopularCourses into this LazyRow scope, so the
                // section's spacing and horizontal padding apply to them; passing this screen lets
                // the helper reach screen members.
                addPopularCourses(list, screen = this@HomeMoocScreen, onItemClick, this)
            }
        }
    }

    @Composable
    override fun modelContent(
        model: HomeMoocViewModel,
        navigator: Navigator,
        extraHeight: Dp
    ) {
        // The header's height is read as state, so a change in the measured header re-pads the
        // list and moves its recorded bounds.
        val headerHeight = LocalHeightMeasureController.current
        // Starts as Rect.Zero and is refreshed on every layout pass through updateBoundsState;
        // items built in buildHomeItems receive this state, so they see Zero until the first
        // layout.
        val boundsState = remember { mutableStateOf(Rect.Zero) }
        val toaster = LocalToaster.current
        val context = LocalContext.current
        val progressState = LocalProgressiveLoadingDialog.current
        val scope = rememberCoroutineScope()
        // Modifier order matters: padding comes before onGloballyPositioned, so the recorded
        // bounds start below the header height rather than at the top of the screen.
        val modifier = Modifier
            .padding(top = headerHeight.value)
            .onGloballyPositioned { coordinates ->
                updateBoundsState(boundsState, coordinates)
            }
            .fillMaxSize()
        LazyColumn(
            modifier,
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The list scope is passed as scope1 so the helper can add items directly; scope is
            // the composition's coroutine scope for work started from item actions.
            buildHomeItems(
                model = model,
                screen = this@HomeMoocScreen,
                navigator = navigator,
                scope = scope,
                progressState = progressState,
                context = context,
                toaster = toaster,
                boundsState = boundsState,
                scope1 = this
            )
        }

    }
}
