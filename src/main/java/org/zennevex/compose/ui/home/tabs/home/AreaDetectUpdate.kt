/*
 * Recomputes whether the boutique intro video may autoplay and stores the answer in cellularState.
 * It needs the view model's cellular-video flag or a Wi-Fi connection, and then the screen's area
 * check on the intro video's rect. Because of `&&`, inAreaDetect is skipped when the network check
 * fails.
 */
package org.zennevex.compose.ui.home.tabs.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.geometry.Rect
import kotlin.Pair
import org.zennevex.compose.models.MoocIndex
import org.zennevex.compose.ui.TabScreen
import org.zennevex.compose.viewModel.home.tabs.home.HomeMoocViewModel

internal suspend fun refreshIntroAreaState(
    userTriggered: MutableState<Pair<Boolean, Any?>>,
    cellularState: MutableState<Boolean>,
    model: HomeMoocViewModel,
    context: Context,
    screen: HomeMoocScreen,
    boutique: MoocIndex.RecommendNationalBoutique,
    rectMap: SnapshotStateMap<Int, Rect>,
    listIndex: Int,
    animatedRect: MutableState<Rect>,
    isInVideo: MutableState<Boolean>,
) {
    val triggered = userTriggered.value
    // A trigger tagged with a TabScreen keeps its own flag. Any other tag, including null, counts
    // as user-triggered.
    val currentUserTriggered = if (triggered.second is TabScreen) triggered.first else true
    cellularState.value =
        (
            model.videoCellularEnabled || model.networkUtil.isWifiConnected(context)
        ) &&
        screen.inAreaDetect(
            boutique.introVideo,
            rectMap,
            listIndex,
            animatedRect,
            screen.model.isInForeground,
            currentUserTriggered || isInVideo.value.not(),
        )
}
