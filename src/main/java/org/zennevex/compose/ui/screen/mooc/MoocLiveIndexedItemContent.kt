/*
 * Renders one live-list row by casting the element at i and handing it to the screen's
 * MoocLiveItem.
 */
package org.zennevex.compose.ui.screen.mooc

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import org.zennevex.compose.models.LiveListResp
import org.zennevex.compose.utils.Navigator
import org.zennevex.compose.viewModel.mooc.MoocLiveViewModel

@Composable
internal fun LazyItemScope.MoocLiveIndexedItemContent(
    i: Int,
    list: List<Any>,
    screen: MoocLiveScreen,
    model: MoocLiveViewModel,
    navigator: Navigator,
) {
    // The cast throws if an element is not a LiveListResp, so the list must hold only those.
    val item = list[i] as LiveListResp
    val dataItem: LiveListResp = remember(i, item) { item }
    screen.MoocLiveItem(
        resp = dataItem,
        model = model,
        navigator = navigator,
    )
}
