/*
 * Decides whether video playback is enabled: the course must allow learning, cellular use must be
 * allowed or Wi-Fi connected, and the cellular flag must be false.
 */
package org.zennevex.compose.ui.screen.mooc

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlin.Pair
import org.zennevex.compose.models.CourseLearn
import org.zennevex.compose.viewModel.mooc.MoocMarqueeModel

fun checkVideoCellular(
    pair: MutableState<Pair<Boolean, Any?>>,
    enabled: MutableState<Boolean>,
    model: MoocMarqueeModel,
    context: Context,
) {
    val value = pair.value
    // The pair's flag is used only when its second element is a MoocMarqueeScreen; any other or
    // null value sets cellular to true, which keeps enabled false.
    val cellular = if (value.second is MoocMarqueeScreen) {
        value.first
    } else {
        true
    }
    // A missing or unparsable appCanLearn counts as learnable
    enabled.value =
        model.courseLearn.value!!.appCanLearn.toIntOrNull() ?: 1 == 1 && (model.videoCellularEnabled || model.networkUtil.isWifiConnected(
            context
        )) && !cellular
}
