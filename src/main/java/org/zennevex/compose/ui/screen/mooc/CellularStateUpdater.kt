package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import org.zennevex.compose.viewModel.mooc.PloyvPlaybackViewModel

fun updateCellularState(
    pairState: MutableState<out Pair<Boolean, Any>>,
    cellularState: MutableState<Boolean>,
    model: PloyvPlaybackViewModel,
    context: Context
) {
    val list = pairState.value
    // Counts as not paused unless the second value is this screen's route, in which case the
    // first value decides.
    val isNotPause = if (list.second != "torlevo_playback") true else list.first
    val isCellular = model.videoCellularEnabled || model.networkUtil.isWifiConnected(context)
    // True only when cellular or Wi-Fi playback is allowed and playback is paused.
    cellularState.value = isCellular && !isNotPause
}
