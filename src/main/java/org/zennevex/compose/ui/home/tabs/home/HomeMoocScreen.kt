package org.zennevex.compose.ui.home.tabs.home

import android.app.Activity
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
import org.zennevex.compose.component.RefreshLazyColumn
import org.zennevex.compose.component.RefreshLayoutContainerConfig
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.rememberProgress
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.utils.rippleLongPress
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

@Route(path = "home_mooc")
class HomeMoocScreen : BasicStatelessScreen<HomeMoocViewModel>() {

    @Composable
    @OptIn(ExperimentalComposeUiApi::class)
    fun courseRecommendationSection(
        list: SnapshotStateList<MoocIndex.RecommendCredit>,
        navigator: Navigator
    ) {
    }

    @Composable
    fun RecommendGoodSection(
        list: SnapshotStateList<MoocIndex.RecommendGood>,
        navigator: Navigator
    ) {
    }

    @Composable
    private fun courseTitleSection(init: MutableState<Rect>) {
    }

    @Composable
    fun courseRecommendationBannerSection(
        list: SnapshotStateList<MoocIndex.RecommendNationalBoutique>,
        init: MutableState<Rect>,
        navigator: Navigator, model: HomeMoocViewModel
    ) {
    }

    @Composable
    fun renderNationalBoutique(
        boutique: MoocIndex.RecommendNationalBoutique,
        navigator: Navigator
    ) {
    }

    internal fun positionedNotify(
        coordinates: LayoutCoordinates,
        init: MutableState<Rect>,
        map: SnapshotStateMap<Int, Rect>,
        size: Int,
        refresh: Boolean
    ) {
    }

    @Composable
    override fun modelContent(
        model: HomeMoocViewModel,
        navigator: Navigator,
        dimension: Dp
    ) {
        val scope = rememberCoroutineScope()
        val totalState = rememberProgress { scope.launch { } }
        val context = LocalContext.current
        val toasterState = rememberToasterState()
        // Keyed on Unit, so the first load runs once when this screen enters composition, not
        // again on recomposition.
        LaunchedEffect(Unit) {
            // The view model calls receive the context as an Activity, so when LocalContext is not
            // an Activity nothing loads and the list keeps whatever state the model already holds.
            if (context is Activity) {
                // The progress is shown before either request starts, so the refresh indicator
                // bound to totalState.visible is already on while both calls run.
                totalState.show("更新课程列表")
                model.fetchAdvertisement(totalState, context, toasterState)
                // Passing false for init is the same value the pull-to-refresh path uses, so the
                // first load and a manual refresh call loadIndex the same way.
                model.loadIndex(context, false, totalState, toasterState)
            }
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // isRefreshing reads totalState.visible, so the pull indicator follows the shared
            // progress state instead of a flag of its own.
            RefreshLazyColumn(
                RefreshLayoutContainerConfig(isRefreshing = totalState.visible.value,
                    onRefresh = {
                        scope.launch {
                            // On refresh the index is reloaded before the advertisement, the
                            // reverse of the first load; both calls share totalState and
                            // toasterState.
                            totalState.show("更新课程")
                            model.loadIndex(context = context, init = false, totalState, toasterState)
                            model.fetchAdvertisement(totalState, context, toasterState)
                        }
                    }) {
                    // Each item has a fixed string key, so the lazy column keeps per-item state by
                    // key across recompositions.
                    item("AdvertisementBanner") {
                        // The banner reads model.ielts.value with !!, so it throws if that value
                        // is null when this item is composed or clicked. The aspect ratio fixes
                        // the height from the width, for example a 342dp wide banner is about
                        // 120dp tall.
                        Coil(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 12.dp)
                                .fillMaxWidth()
                                .aspectRatio(2.8536584f)
                                .clip(RoundedCornerShape(8.dp))
                                .rippleLongPress(
                                    onLongClick = {
                                        scope.launch {
                                            // A long press fetches only the advertisement again,
                                            // without reloading the index or showing the progress
                                            // text.
                                            model.fetchAdvertisement(
                                                totalState = totalState,
                                                context,
                                                toasterState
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
                                ), data = model.ielts.value!!.image, contentScale = ContentScale.FillBounds
                        )
                    }
                    item("RecommendCreditSection") {
                        courseRecommendationSection(model.recommendCredit, navigator)
                    }
                    item("RecommendGoodSection") {
                        RecommendGoodSection(model.recommendGood, navigator)
                    }
                    item("NationalBoutiqueSection") {
                        // shape[1] is the Rect state passed to this section as init; the list must
                        // hold at least two entries or this item throws when it is composed.
                        courseRecommendationBannerSection(
                            model.recommendNationalBoutique,
                            model.lazyColumnOnScrollStateList.shape[1],
                            navigator, model
                        )
                    }
                }
            )
        }
    }

}
